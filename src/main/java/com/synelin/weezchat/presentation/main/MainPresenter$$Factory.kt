/*
 * Toothpick factory that builds MainPresenter by looking up all eleven of its constructor
 * arguments in the given scope and passing them in order. The two flag methods both return false,
 * so Toothpick treats the presenter as unscoped and builds a new one on each request instead of
 * keeping one in the scope. Every binding the presenter needs must therefore be reachable from the
 * scope the caller passes in.
 */
package com.synelin.weezchat.presentation.main

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.interactor.AppStartInteractor
import com.synelin.weezchat.domain.interactor.billing.BillingInteractor
import com.synelin.weezchat.domain.interactor.deeplink.DeeplinkHandler
import com.synelin.weezchat.domain.model.AppStartModel
import com.synelin.weezchat.domain.model.BillingModel
import com.synelin.weezchat.domain.model.view.authorization.AuthStateModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.domain.repository.AuthRepository
import com.synelin.weezchat.domain.repository.ConfigurationRepository

import toothpick.Factory
import toothpick.Scope

/**
 * Factory class for instantiating objects for the scope
 */
class `MainPresenter$$Factory` : Factory<MainPresenter> {

    /**
     * Returns the caller's scope unchanged. MainActivity asks from DI.mainScope, where the start,
     * auth and billing bindings are installed.
     */
    override fun getTargetScope(scope: Scope): Scope {
        //Reusing existing scope
        return scope
    }

    /**
     * False because MainPresenter carries no scope annotation, so it is not tied to one particular
     * scope.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    /**
     * Also false, so no built presenter is kept in the scope for later requests.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): MainPresenter {
        // Every lookup below goes through this scope, so each dependency has to be bound there or
        // in one of its parent scopes.
        val targetScope = getTargetScope(scope)

        val mainRouter = targetScope.getInstance(MainRouter::class.java)
        val appStartInteractor = targetScope.getInstance(AppStartInteractor::class.java)
        val appStartModel = targetScope.getInstance(AppStartModel::class.java)
        val authRepository = targetScope.getInstance(AuthRepository::class.java)
        // The presenter seeds loggedIn on this AuthStateModel and follows it for session updates,
        // so login and logout only reach it through this same instance.
        val authStateModel = targetScope.getInstance(AuthStateModel::class.java)
        val billingInteractor = targetScope.getInstance(BillingInteractor::class.java)
        val billingModel = targetScope.getInstance(BillingModel::class.java)
        val deeplinkHandler = targetScope.getInstance(DeeplinkHandler::class.java)
        val configurationRepository = targetScope.getInstance(ConfigurationRepository::class.java)

        // Arguments follow the constructor order; GlobalRouter and SchedulersProvider go last for
        // BasePresenter.
        return MainPresenter(
                mainRouter, appStartInteractor, appStartModel, authRepository, authStateModel,
                billingInteractor, billingModel, deeplinkHandler, configurationRepository,
                targetScope.getInstance(GlobalRouter::class.java),
                targetScope.getInstance(SchedulersProvider::class.java)
        )
    }

}
