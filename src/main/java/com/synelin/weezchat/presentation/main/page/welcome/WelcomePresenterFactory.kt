/*
 * Builds a WelcomePresenter for Toothpick by pulling its four dependencies from the given scope,
 * in constructor order.
 */
package com.synelin.weezchat.presentation.main.page.welcome

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.domain.repository.ConfigurationRepository

import toothpick.Factory
import toothpick.Scope

class `WelcomePresenter$$Factory` : Factory<WelcomePresenter> {
    override fun createInstance(scope: Scope): WelcomePresenter {
        // The target scope is the one passed in, so dependencies resolve from the caller's scope
        // and its parents.
        val targetScope = getTargetScope(scope)
        return WelcomePresenter(
            targetScope.getInstance(ConfigurationRepository::class.java),
            targetScope.getInstance(MainRouter::class.java),
            targetScope.getInstance(SchedulersProvider::class.java),
            targetScope.getInstance(GlobalRouter::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * With neither a scope annotation nor a singleton annotation, each createInstance call returns
     * a new presenter rather than a cached one.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }
}
