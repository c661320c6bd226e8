/*
 * Builds PeopleFilterPresenter for Toothpick by fetching each constructor argument from the scope
 * it is asked from. No scope binding or singleton flag is declared, so every createInstance call
 * constructs a new presenter.
 */
package com.synelin.weezchat.presentation.main.page.meetup.filters

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.interactor.meetup.PeopleFilterInteractor
import com.synelin.weezchat.domain.model.view.meetup.PeopleFilterModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter
import toothpick.Factory
import toothpick.Scope

// Toothpick looks this factory up by its generated name
class `PeopleFilterPresenter$$Factory` : Factory<PeopleFilterPresenter> {
    /**
     * Both this flag and the next are false, so Toothpick does not tie the presenter to a named
     * scope.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): PeopleFilterPresenter {
        val targetScope = getTargetScope(scope)
        // The arguments must follow the constructor's order: model, interactor, main router,
        // global router, schedulers.
        return PeopleFilterPresenter(
            targetScope.getInstance(PeopleFilterModel::class.java),
            targetScope.getInstance(PeopleFilterInteractor::class.java),
            targetScope.getInstance(MainRouter::class.java),
            targetScope.getInstance(GlobalRouter::class.java),
            targetScope.getInstance(SchedulersProvider::class.java)
        )
    }
}
