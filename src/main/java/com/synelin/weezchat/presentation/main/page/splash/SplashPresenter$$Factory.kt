/*
 * Builds SplashPresenter by fetching its three constructor dependencies from the given scope,
 * which is used unchanged as the target scope. Both annotation checks return false, so no scope or
 * singleton binding is declared for the presenter here.
 */
package com.synelin.weezchat.presentation.main.page.splash

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.model.AppStartModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import toothpick.Factory
import toothpick.Scope

class `SplashPresenter$$Factory` : Factory<SplashPresenter> {
    override fun createInstance(scope: Scope): SplashPresenter =
            getTargetScope(scope).run {
                SplashPresenter(
                        getInstance(GlobalRouter::class.java),
                        getInstance(SchedulersProvider::class.java),
                        getInstance(AppStartModel::class.java)
                )
            }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }
}
