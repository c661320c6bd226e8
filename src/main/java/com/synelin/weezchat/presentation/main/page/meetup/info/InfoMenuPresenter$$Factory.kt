/*
 * Builds InfoMenuPresenter for Toothpick. It resolves the configuration repository, both routers
 * and the schedulers provider from the given scope and passes them to the constructor. Neither a
 * scope nor a singleton annotation is reported, so the caller's scope is used as is, and each call
 * creates a new presenter.
 */
package com.synelin.weezchat.presentation.main.page.meetup.info

import toothpick.Factory
import toothpick.Scope

class `InfoMenuPresenter$$Factory` : Factory<InfoMenuPresenter> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }
    override fun hasScopeAnnotation(): Boolean {
        return false
    }
    override fun createInstance(scope: Scope): com.synelin.weezchat.presentation.main.page.meetup.info.InfoMenuPresenter {
        val targetScope = getTargetScope(scope)
        // The four lookups follow the constructor's parameter order, so a change to that
        // constructor must be mirrored here.
        val configurationRepository = targetScope.getInstance(com.synelin.weezchat.domain.repository.ConfigurationRepository::class.java)
        val mainRouter = targetScope.getInstance(com.synelin.weezchat.domain.navigation.router.MainRouter::class.java)
        val globalRouter = targetScope.getInstance(com.synelin.weezchat.domain.navigation.router.GlobalRouter::class.java)
        val schedulersProvider = targetScope.getInstance(com.synelin.weezchat.data.android.scheduler.SchedulersProvider::class.java)
        return com.synelin.weezchat.presentation.main.page.meetup.info.InfoMenuPresenter(configurationRepository, mainRouter, globalRouter, schedulersProvider)
    }
}
