/*
 * Lets Toothpick create AdjustAnalyticsManager. It has no injected members or constructor
 * arguments, so createInstance only calls the empty constructor and the scope is returned
 * unchanged.
 */
package com.synelin.weezchat.data.analytics

import toothpick.Factory
import toothpick.Scope

class `AdjustAnalyticsManager$$Factory` : Factory<AdjustAnalyticsManager> {
    override fun createInstance(scope: Scope): AdjustAnalyticsManager {
        return AdjustAnalyticsManager()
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
