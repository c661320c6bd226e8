/*
 * Builds PersonalizationPresenter for the Toothpick injector. createInstance takes the model,
 * interactor, schedulers provider and router from the scope it is given, and passes them to the
 * presenter constructor in that order.
 */
package com.synelin.weezchat.presentation.main.page.meetup.personalization

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.interactor.meetup.PersonalizationInteractor
import com.synelin.weezchat.domain.model.view.meetup.PersonalizationModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import toothpick.Factory
import toothpick.Scope

class `PersonalizationPresenter$$Factory`: Factory<PersonalizationPresenter> {
    /**
     * Returns the scope unchanged, so each dependency is looked up in the scope the request came
     * from.
     */
    override fun getTargetScope(targetScope: Scope): Scope {
        return targetScope
    }

    override fun createInstance(scope: Scope): PersonalizationPresenter {
        val targetScope = getTargetScope(scope)
        val model = targetScope.getInstance(PersonalizationModel::class.java)
        val interactor = targetScope.getInstance(PersonalizationInteractor::class.java)
        val schedulersProvider = targetScope.getInstance(SchedulersProvider::class.java)
        val router = targetScope.getInstance(GlobalRouter::class.java)

        return PersonalizationPresenter(model,
            interactor,
            schedulersProvider,
            router)
    }

    /**
     * Both flags are false, so Toothpick binds the presenter to no scope and does not keep it as a
     * singleton: each createInstance call builds a new presenter.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
