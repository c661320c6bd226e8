/*
 * Toothpick factory that builds FirebaseApiRepository by resolving FirebaseAnalyticsManager from
 * the given scope, which it also returns as target scope, with no scope annotations.
 */
package com.synelin.weezchat.data.analytics

import toothpick.Factory
import toothpick.Scope

class `FirebaseApiRepository$$Factory` : Factory<FirebaseApiRepository> {

    override fun createInstance(scope: Scope): FirebaseApiRepository =
        FirebaseApiRepository(getTargetScope(scope).getInstance(FirebaseAnalyticsManager::class.java))

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope
}
