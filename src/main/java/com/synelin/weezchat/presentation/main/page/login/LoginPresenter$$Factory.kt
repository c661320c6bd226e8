package com.synelin.weezchat.presentation.main.page.login

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.interactor.auth.LoginInteractor
import com.synelin.weezchat.domain.model.view.authorization.LoginModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.domain.repository.ConfigurationRepository

import toothpick.Factory
import toothpick.Scope

/**
 * Factory class for instantiating objects for the scope
 */
class `LoginPresenter$$Factory` : Factory<LoginPresenter> {

    /**
     * Returns the caller's scope unchanged: LoginFragment asks from its own child scope, which holds
     * the LoginModel the interactor shares.
     */
    override fun getTargetScope(scope: Scope): Scope {
        //Reusing existing scope
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): LoginPresenter {
        val targetScope = getTargetScope(scope)

        val configurationRepository = targetScope.getInstance(ConfigurationRepository::class.java)
        val loginInteractor = targetScope.getInstance(LoginInteractor::class.java)
        val loginModel = targetScope.getInstance(LoginModel::class.java)
        val router = targetScope.getInstance(MainRouter::class.java)

        // Arguments follow the constructor order; GlobalRouter and SchedulersProvider go last for
        // BasePresenter.
        return LoginPresenter(
                configurationRepository, loginInteractor, loginModel, router,
                targetScope.getInstance(GlobalRouter::class.java),
                targetScope.getInstance(SchedulersProvider::class.java)
        )
    }

}
