/*
 * Builds MyPhotosPresenter for Toothpick. createInstance resolves the model, interactor, router
 * and schedulers provider from the scope and passes them by name to the constructor, creating a
 * new presenter on every call.
 */
package com.synelin.weezchat.presentation.main.page.myaccount.photos

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.interactor.account.MyPhotosInteractor
import com.synelin.weezchat.domain.model.view.myaccount.MyPhotosModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter

import toothpick.Factory
import toothpick.Scope

class `MyPhotosPresenter$$Factory` : Factory<MyPhotosPresenter> {

    /**
     * Dependencies are resolved from the scope passed in, not from a parent or named scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): MyPhotosPresenter {
        val targetScope = getTargetScope(scope)
        return MyPhotosPresenter(
                model = targetScope.getInstance(MyPhotosModel::class.java),
                interactor = targetScope.getInstance(MyPhotosInteractor::class.java),
                globalRouter = targetScope.getInstance(GlobalRouter::class.java),
                schedulersProvider = targetScope.getInstance(SchedulersProvider::class.java)
        )
    }

    /**
     * Both flags are false, so the presenter is bound to no scope and is never cached as a
     * singleton.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }
}
