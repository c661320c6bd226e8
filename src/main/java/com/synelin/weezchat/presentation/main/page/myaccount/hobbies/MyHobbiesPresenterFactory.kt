/*
 * Builds MyHobbiesPresenter for Toothpick, fetching each constructor dependency from the scope it
 * is given.
 */
package com.synelin.weezchat.presentation.main.page.myaccount.hobbies

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.interactor.account.MyHobbiesInteractor
import com.synelin.weezchat.domain.model.view.myaccount.MyHobbiesModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import toothpick.Factory
import toothpick.Scope

class `MyHobbiesPresenter$$Factory` : Factory<MyHobbiesPresenter> {
    /**
     * Every dependency is looked up in the scope returned by getTargetScope, which is the scope
     * passed in.
     */
    override fun createInstance(scope: Scope): MyHobbiesPresenter = getTargetScope(scope).run {
        MyHobbiesPresenter(
            model = getInstance(MyHobbiesModel::class.java),
            interactor = getInstance(MyHobbiesInteractor::class.java),
            globalRouter = getInstance(GlobalRouter::class.java),
            schedulersProvider = getInstance(SchedulersProvider::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With no scope annotation, the factory does not bind the presenter to any particular scope.
     */
    override fun hasScopeAnnotation(): Boolean = false

    /**
     * False, so Toothpick does not keep one shared presenter per scope.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
