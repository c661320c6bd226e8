/*
 * Builds a MyHobbiesInteractor by resolving each of its five constructor dependencies from the
 * given Toothpick scope. The dependencies are resolved in the same order the constructor declares
 * them.
 */
package com.synelin.weezchat.domain.interactor.account

import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.myaccount.MyAccountModel
import com.synelin.weezchat.domain.model.view.myaccount.MyHobbiesModel
import com.synelin.weezchat.domain.repository.UserProfileRepository
import toothpick.Factory
import toothpick.Scope

class `MyHobbiesInteractor$$Factory` : Factory<MyHobbiesInteractor> {
    /**
     * getTargetScope returns the scope it is passed, so every dependency is looked up in the
     * caller's scope and not in a parent or child scope.
     */
    override fun createInstance(scope: Scope) = with(getTargetScope(scope)) {
        MyHobbiesInteractor(
                getInstance(MyHobbiesModel::class.java),
                getInstance(MyAccountModel::class.java),
                getInstance(UserProfileRepository::class.java),
                getInstance(ErrorHandler::class.java),
                getInstance(FirebaseRepository::class.java)
        )
    }

    /**
     * Both this flag and the singleton flag below are false, so the factory does not tie the
     * created interactor to any particular scope.
     */
    override fun hasScopeAnnotation() = false

    override fun getTargetScope(scope: Scope) = scope

    override fun hasProvidesSingletonInScopeAnnotation() = false
}
