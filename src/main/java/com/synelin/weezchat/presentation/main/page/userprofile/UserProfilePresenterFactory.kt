/*
 * Builds `UserProfilePresenter` for Toothpick by looking up each of its six constructor
 * dependencies, including the routers and schedulers passed on to `BasePresenter`. The factory
 * uses the scope it is given as the target scope. It also reports no scope or singleton
 * annotation, so the presenter is treated as unscoped rather than bound to a particular scope.
 */
package com.synelin.weezchat.presentation.main.page.userprofile

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.dto.common.IdWrapper
import com.synelin.weezchat.domain.interactor.userprofile.UserProfileInteractor
import com.synelin.weezchat.domain.model.view.userProfile.UserProfileModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter

import toothpick.Factory
import toothpick.Scope

class `UserProfilePresenter$$Factory` : Factory<UserProfilePresenter> {

    override fun createInstance(scope: Scope): UserProfilePresenter {
        val targetScope = getTargetScope(scope)
        return UserProfilePresenter(
                idWrapper = targetScope.getInstance(IdWrapper::class.java),
                model = targetScope.getInstance(UserProfileModel::class.java),
                interactor = targetScope.getInstance(UserProfileInteractor::class.java),
                mainRouter = targetScope.getInstance(MainRouter::class.java),
                globalRouter = targetScope.getInstance(GlobalRouter::class.java),
                schedulers = targetScope.getInstance(SchedulersProvider::class.java)
        )
    }

    /**
     * Lookups resolve from the caller's scope as-is, so that scope must provide the presenter's
     * dependencies.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
