/*
 * Tells the Toothpick injector how to build BillingInteractor: it resolves each of the seven
 * constructor dependencies from the given scope and passes them in positional order.
 */
package com.synelin.weezchat.domain.interactor.billing

import android.content.Context
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.storage.Storage
import com.synelin.weezchat.domain.analytics.AdjustRepository
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.model.BillingModel
import com.synelin.weezchat.domain.repository.BillingRepository
import toothpick.Factory
import toothpick.Scope

class `BillingInteractor$$Factory`: Factory<BillingInteractor> {
    /**
     * Returns the requesting scope unchanged, so dependencies resolve from the scope that asked
     * for the interactor.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): BillingInteractor {
        val targetScope = getTargetScope(scope)
        // The arguments must follow the constructor's parameter order, so any change to that
        // constructor has to be mirrored here.
        return BillingInteractor(targetScope.getInstance(BillingModel::class.java),
                targetScope.getInstance(
                        BillingRepository::class.java),
                targetScope.getInstance(
                        FirebaseRepository::class.java),
                targetScope.getInstance(
                        AdjustRepository::class.java),
                targetScope.getInstance(
                        SchedulersProvider::class.java),
                targetScope.getInstance(
                        Storage::class.java),
                targetScope.getInstance(
                        Context::class.java))
    }

    /**
     * This and hasScopeAnnotation both return false, which tells Toothpick the class is neither
     * scope-bound nor a singleton, so it is not cached in the scope.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
