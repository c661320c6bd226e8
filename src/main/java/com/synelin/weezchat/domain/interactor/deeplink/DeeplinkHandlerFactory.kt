/*
 * Builds a DeeplinkHandler for Toothpick by fetching MainRouter and BillingModel from the given
 * scope by class and passing them to the constructor in that order.
 */
package com.synelin.weezchat.domain.interactor.deeplink

import com.synelin.weezchat.domain.model.BillingModel
import com.synelin.weezchat.domain.navigation.router.MainRouter
import toothpick.Factory
import toothpick.Scope

class `DeeplinkHandler$$Factory` : Factory<DeeplinkHandler> {

    override fun createInstance(scope: Scope): DeeplinkHandler? {
        val targetScope = getTargetScope(scope)
        
        val p0 = targetScope.getInstance(MainRouter::class.java)
        val p1 = targetScope.getInstance(BillingModel::class.java)
        
        return DeeplinkHandler(p0, p1)
    }
    
    /**
     * Resolves in the caller's own scope, and with both flags false no singleton is kept.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
    
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }
    
    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
