/*
 * Builds MeetUpPresenter for Toothpick. Each of the six constructor dependencies is looked up by
 * class in the scope passed in. The presenter is then constructed with them in constructor order.
 */
package com.synelin.weezchat.presentation.main.page.meetup

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.interactor.meetup.PersonalizationInteractor
import com.synelin.weezchat.domain.interactor.meetup.UsersNearByInteractor
import com.synelin.weezchat.domain.model.view.meetup.MeetUpModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter
import toothpick.Factory
import toothpick.Scope

class `MeetUpPresenter$$Factory` : Factory<MeetUpPresenter> {

    override fun createInstance(scope: Scope): MeetUpPresenter {
        // getTargetScope returns the given scope unchanged, so every dependency resolves from
        // whichever scope asked for the presenter.
        val targetScope = getTargetScope(scope)
        val model = targetScope.getInstance(MeetUpModel::class.java)
        val interactor = targetScope.getInstance(UsersNearByInteractor::class.java)
        val personalizationInteractor = targetScope.getInstance(PersonalizationInteractor::class.java)
        val mainRouter = targetScope.getInstance(MainRouter::class.java)
        val globalRouter = targetScope.getInstance(GlobalRouter::class.java)
        val schedulersProvider = targetScope.getInstance(SchedulersProvider::class.java)

        return MeetUpPresenter(
                model,
                interactor,
                personalizationInteractor,
                mainRouter,
                globalRouter,
                schedulersProvider
        )
    }

    /**
     * Both flags return false, telling Toothpick the presenter has neither a scope annotation nor
     * a singleton-in-scope annotation, so it is not cached per scope.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    /**
     * No scope walking is done: the requesting scope is also the target.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
}
