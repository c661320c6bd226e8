package com.synelin.weezchat.presentation.main.page.registration

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.interactor.registration.RegistrationInteractor
import com.synelin.weezchat.domain.model.view.authorization.registration.RegistrationModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.domain.repository.ConfigurationRepository

import toothpick.Factory
import toothpick.Scope

/**
 * Factory class for instantiating objects for the scope
 */
class `RegistrationPresenter$$Factory` : Factory<RegistrationPresenter> {

    /**
     * Returns the caller's scope unchanged: RegistrationFragment asks from its own child scope,
     * which holds the RegistrationModel the interactor shares.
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

    override fun createInstance(scope: Scope): RegistrationPresenter {
        val targetScope = getTargetScope(scope)

        val configurationRepository = targetScope.getInstance(ConfigurationRepository::class.java)
        val registrationInteractor = targetScope.getInstance(RegistrationInteractor::class.java)
        val registrationModel = targetScope.getInstance(RegistrationModel::class.java)
        val router = targetScope.getInstance(MainRouter::class.java)

        // Arguments follow the constructor order; GlobalRouter and SchedulersProvider go last for
        // BasePresenter.
        return RegistrationPresenter(
                configurationRepository, registrationInteractor, registrationModel, router,
                targetScope.getInstance(GlobalRouter::class.java),
                targetScope.getInstance(SchedulersProvider::class.java)
        )
    }

}
