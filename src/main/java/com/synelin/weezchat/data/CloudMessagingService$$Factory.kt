/*
 * Builds CloudMessagingService instances for Toothpick. createInstance calls the no-argument
 * constructor, then hands the new service to the member injector, which fills its @Inject fields
 * from the same scope it was given.
 */
package com.synelin.weezchat.data

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `CloudMessagingService$$Factory` : Factory<CloudMessagingService> {
    private val memberInjector: MemberInjector<CloudMessagingService> = `CloudMessagingService$$MemberInjector`()

    override fun createInstance(scope: Scope): CloudMessagingService {
        val targetScope = getTargetScope(scope)
        val service = CloudMessagingService()
        memberInjector.inject(service, targetScope)
        return service
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }
}
