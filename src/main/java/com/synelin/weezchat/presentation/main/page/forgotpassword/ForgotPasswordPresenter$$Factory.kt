/*
 * Builds ForgotPasswordPresenter instances for the Toothpick dependency injector. Toothpick calls
 * createInstance with the current scope. The factory reports no scope annotation, so it resolves
 * every constructor argument from that same scope and returns a new presenter on each call.
 */
package com.synelin.weezchat.presentation.main.page.forgotpassword

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.data.storage.Storage
import com.synelin.weezchat.domain.interactor.forgotpassword.ForgotPasswordInteractor
import com.synelin.weezchat.domain.model.view.authorization.ForgotPasswordModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.domain.repository.ConfigurationRepository

import toothpick.Factory
import toothpick.Scope

/**
 * Factory class for instantiating objects for the scope
 */
class `ForgotPasswordPresenter$$Factory` : Factory<ForgotPasswordPresenter> {

    override fun getTargetScope(scope: Scope): Scope {
        //Reusing existing scope
        return scope
    }

    /**
     * Returning false means the presenter is not tied to a particular scope annotation, which is
     * why getTargetScope can hand back whatever scope it receives.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): ForgotPasswordPresenter {
        val targetScope = getTargetScope(scope)

        val configurationRepository = targetScope.getInstance(ConfigurationRepository::class.java)
        val forgotPasswordInteractor = targetScope.getInstance(ForgotPasswordInteractor::class.java)
        val forgotPasswordModel = targetScope.getInstance(ForgotPasswordModel::class.java)
        val router = targetScope.getInstance(MainRouter::class.java)
        val storage = targetScope.getInstance(Storage::class.java)
        val resourceManager = targetScope.getInstance(ResourceManager::class.java)

        // Arguments are passed by position, so their order must match the presenter constructor:
        // the six values fetched above, then GlobalRouter and SchedulersProvider for the base
        // presenter.
        return ForgotPasswordPresenter(
                configurationRepository, forgotPasswordInteractor, forgotPasswordModel, router, storage, resourceManager,
                targetScope.getInstance(GlobalRouter::class.java),
                targetScope.getInstance(SchedulersProvider::class.java)
        )
    }

}
