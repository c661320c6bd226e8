/*
 * Toothpick factory for NavBarViewPresenter. createInstance resolves four dependencies from the
 * scope it is given and passes them in constructor order. Both annotation checks return false, so
 * the presenter is not held as a singleton in the scope.
 */
package com.synelin.weezchat.presentation.main.part.navbar

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.domain.repository.UnreadsBadgeRepository
import toothpick.Factory
import toothpick.Scope

class `NavBarViewPresenter$$Factory` : Factory<NavBarViewPresenter> {
    /**
     * There is no scope annotation, so the presenter is created in whichever scope is passed in,
     * here the session scope, where UnreadsBadgeRepository is bound.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }
    override fun hasScopeAnnotation(): Boolean {
        return false
    }
    override fun createInstance(scope: Scope): NavBarViewPresenter {
        val targetScope = getTargetScope(scope)
        // MainRouter and UnreadsBadgeRepository go to the presenter's own fields. GlobalRouter and
        // SchedulersProvider go on to BasePresenter.
        val param1 = targetScope.getInstance(MainRouter::class.java)
        val param2 = targetScope.getInstance(UnreadsBadgeRepository::class.java)
        val param3 = targetScope.getInstance(GlobalRouter::class.java)
        val param4 = targetScope.getInstance(SchedulersProvider::class.java)
        return NavBarViewPresenter(param1, param2, param3, param4)
    }
}
