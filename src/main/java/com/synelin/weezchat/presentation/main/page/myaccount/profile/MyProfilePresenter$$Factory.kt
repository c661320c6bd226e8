/*
 * Builds a MyProfilePresenter for the Toothpick injector by resolving each of its seven
 * constructor dependencies from the scope it is given.
 */
package com.synelin.weezchat.presentation.main.page.myaccount.profile

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.interactor.LogoutInteractor
import com.synelin.weezchat.domain.interactor.account.MyProfileInteractor
import com.synelin.weezchat.domain.model.view.myaccount.MyAccountModel
import com.synelin.weezchat.domain.model.view.myaccount.MyProfileModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter
import toothpick.Factory
import toothpick.Scope

class `MyProfilePresenter$$Factory` : Factory<MyProfilePresenter> {
    override fun createInstance(scope: Scope): MyProfilePresenter {
        val targetScope = getTargetScope(scope)
        // The arguments are resolved by class and passed in the presenter constructor's parameter
        // order, so this list has to change whenever that constructor does.
        return MyProfilePresenter(
            targetScope.getInstance(MyProfileModel::class.java),
            targetScope.getInstance(MyAccountModel::class.java),
            targetScope.getInstance(MyProfileInteractor::class.java),
            targetScope.getInstance(LogoutInteractor::class.java),
            targetScope.getInstance(MainRouter::class.java),
            targetScope.getInstance(SchedulersProvider::class.java),
            targetScope.getInstance(GlobalRouter::class.java)
        )
    }

    /**
     * Returns the caller's own scope, so dependencies come from whichever scope requested the
     * presenter.
     */
    override fun getTargetScope(scope: Scope) = scope

    /**
     * Neither annotation is declared, so instances are not tied to a scope and each request
     * creates a new presenter.
     */
    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun hasScopeAnnotation() = false
}
