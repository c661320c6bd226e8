/*
 * Creates UserProfileGalleryPresenter by looking up MainRouter, GlobalRouter and
 * SchedulersProvider in the scope it is given. It declares no scope or singleton annotation, so
 * each createInstance call builds a new presenter.
 */
package com.synelin.weezchat.presentation.main.page.userprofile.gallery

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter
import toothpick.Factory
import toothpick.Scope

class `UserProfileGalleryPresenter$$Factory` : Factory<UserProfileGalleryPresenter> {
    override fun createInstance(scope: Scope?): UserProfileGalleryPresenter {
        // getTargetScope returns its argument unchanged, so a null scope makes this throw a
        // NullPointerException.
        val targetScope = getTargetScope(scope)!!
        val mainRouter = targetScope.getInstance(MainRouter::class.java)
        val globalRouter = targetScope.getInstance(GlobalRouter::class.java)
        val schedulersProvider = targetScope.getInstance(SchedulersProvider::class.java)
        return UserProfileGalleryPresenter(
            mainRouter,
            globalRouter,
            schedulersProvider
        )
    }

    override fun getTargetScope(scope: Scope?): Scope? {
        return scope
    }

    /**
     * Returning false means the presenter is not held as a singleton in the scope.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

}
