/*
 * Lets Toothpick build AdjustApiRepository through constructor injection. createInstance fetches
 * an AdjustAnalyticsManager and an Android Context from the given scope and passes them in that
 * order. No scope annotation is declared, so both lookups use the scope it is handed.
 */
package com.synelin.weezchat.data.analytics

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class `AdjustApiRepository$$Factory` : Factory<AdjustApiRepository> {
    override fun createInstance(scope: Scope): AdjustApiRepository {
        val targetScope = getTargetScope(scope)
        val manager = targetScope.getInstance(AdjustAnalyticsManager::class.java)
        val context = targetScope.getInstance(Context::class.java)
        return AdjustApiRepository(manager, context)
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
