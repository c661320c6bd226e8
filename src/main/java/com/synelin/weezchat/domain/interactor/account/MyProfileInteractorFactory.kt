/*
 * Builds a MyProfileInteractor for the Toothpick dependency injector. It takes each constructor
 * argument from the given scope, in the order the constructor declares them. The validator is
 * fetched under the name "login_validator" to match the @Named qualifier on that parameter.
 */
package com.synelin.weezchat.domain.interactor.account

import com.synelin.weezchat.domain.analytics.AdjustRepository
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.myaccount.MyAccountModel
import com.synelin.weezchat.domain.model.view.myaccount.MyProfileModel
import com.synelin.weezchat.domain.repository.ConfigurationRepository
import com.synelin.weezchat.domain.repository.UserProfileRepository
import com.synelin.weezchat.domain.validation.InputValidator

import toothpick.Factory
import toothpick.Scope

class `MyProfileInteractor$$Factory`: Factory<MyProfileInteractor> {
    /**
     * Returns the scope unchanged, so dependencies are looked up in the caller's scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): MyProfileInteractor {
        return getTargetScope(scope).let { scope ->
            MyProfileInteractor(
                scope.getInstance(MyProfileModel::class.java),
                scope.getInstance(MyAccountModel::class.java),
                scope.getInstance(UserProfileRepository::class.java),
                scope.getInstance(ConfigurationRepository::class.java),
                scope.getInstance(FirebaseRepository::class.java),
                scope.getInstance(AdjustRepository::class.java),
                scope.getInstance(InputValidator::class.java, "login_validator"),
                scope.getInstance(ErrorHandler::class.java)
            )
        }
    }

    /**
     * Returns false, so the interactor is not bound to a particular scope.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    /**
     * Returns false, so the interactor is not kept as a singleton in its scope.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }
}
