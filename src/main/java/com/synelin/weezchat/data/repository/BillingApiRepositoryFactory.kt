/*
 * Toothpick factory that creates a new BillingApiRepository on each createInstance call. It
 * resolves BillingApi, ServerBillingApi, Storage and SchedulersProvider from the scope in that
 * constructor order. It reports no scope or singleton annotation.
 */
package com.synelin.weezchat.data.repository

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.network.api.BillingApi
import com.synelin.weezchat.data.network.api.ServerBillingApi
import com.synelin.weezchat.data.storage.Storage
import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by its class name
class `BillingApiRepository$$Factory` : Factory<BillingApiRepository> {
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope?): Scope? {
        return scope
    }

    override fun createInstance(scope: Scope?): BillingApiRepository {
        // getTargetScope returns its argument unchanged, so a null scope throws a
        // NullPointerException at this assertion.
        val targetScope = getTargetScope(scope)!!
        return BillingApiRepository(
            targetScope.getInstance(BillingApi::class.java), targetScope.getInstance(
                ServerBillingApi::class.java
            ), targetScope.getInstance(
                Storage::class.java
            ), targetScope.getInstance(SchedulersProvider::class.java)
        )
    }
}
