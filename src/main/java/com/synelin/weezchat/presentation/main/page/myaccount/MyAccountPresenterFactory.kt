/*
 * Builds MyAccountPresenter for Toothpick without reflection by taking each constructor argument
 * from the scope it is given. The arguments are resolved in the constructor's order: model,
 * interactor, logout interactor, router, schedulers.
 */
package com.synelin.weezchat.presentation.main.page.myaccount

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.interactor.LogoutInteractor
import com.synelin.weezchat.domain.interactor.account.MyAccountInteractor
import com.synelin.weezchat.domain.model.view.myaccount.MyAccountModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the name "<class>$$Factory".
class `MyAccountPresenter$$Factory` : Factory<MyAccountPresenter> {
    /**
     * The presenter carries no scope annotation, so it is built in whichever scope asks for it
     * rather than in a parent scope.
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

    override fun createInstance(scope: Scope): MyAccountPresenter {
        val targetScope = getTargetScope(scope)
        return MyAccountPresenter(targetScope.getInstance(MyAccountModel::class.java), targetScope.getInstance(MyAccountInteractor::class.java), targetScope.getInstance(LogoutInteractor::class.java), targetScope.getInstance(GlobalRouter::class.java), targetScope.getInstance(SchedulersProvider::class.java))
    }
}
