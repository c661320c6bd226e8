/*
 * Creates MainActivity instances for Toothpick. createInstance calls the no-argument constructor,
 * then runs MainActivity$$MemberInjector with the caller's scope, so the returned activity already
 * has its injected fields set.
 */
package com.synelin.weezchat.presentation.main

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `MainActivity$$Factory` : Factory<MainActivity> {

    private var memberInjector: MemberInjector<MainActivity> = `MainActivity$$MemberInjector`()

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun getTargetScope(scope: Scope) = scope

    override fun createInstance(scope: Scope): MainActivity {
        val targetScope = getTargetScope(scope)

        val mainActivity = MainActivity()
        memberInjector.inject(mainActivity, targetScope)

        return mainActivity
    }

}
