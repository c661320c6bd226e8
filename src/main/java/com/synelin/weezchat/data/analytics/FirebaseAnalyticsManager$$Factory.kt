/*
 * Lets Toothpick create FirebaseAnalyticsManager by calling its empty constructor. Nothing is
 * injected, and the analytics field stays unset until initialize is called on the result.
 */
package com.synelin.weezchat.data.analytics

import toothpick.Factory
import toothpick.Scope

class `FirebaseAnalyticsManager$$Factory` : Factory<FirebaseAnalyticsManager> {
    override fun createInstance(scope: Scope): FirebaseAnalyticsManager {
        return FirebaseAnalyticsManager()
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
