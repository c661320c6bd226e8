/*
 * Builds LoginInteractor for Toothpick by pulling each constructor dependency from the target
 * scope, which is the requesting scope itself. No scope or singleton marking is declared, so every
 * request creates a new interactor, while each dependency follows its own binding.
 */
package com.synelin.weezchat.domain.interactor.auth

import com.synelin.weezchat.domain.analytics.AdjustRepository
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.authorization.LoginModel
import com.synelin.weezchat.domain.repository.AuthRepository
import com.synelin.weezchat.domain.repository.NotificationRepository
import com.synelin.weezchat.domain.validation.InputValidator
import toothpick.Factory
import toothpick.Scope

class `LoginInteractor$$Factory` : Factory<LoginInteractor> {
  override fun createInstance(scope: Scope): LoginInteractor {
    val targetScope = getTargetScope(scope)
    // The arguments are positional and must follow the constructor's order. The validator is
    // fetched by the name "password_validator" to match the @Named qualifier, so a binding under
    // that name must exist.
    return LoginInteractor(targetScope.getInstance(AuthRepository::class.java), targetScope.getInstance(AuthCipher::class.java), targetScope.getInstance(LoginModel::class.java), targetScope.getInstance(ErrorHandler::class.java), targetScope.getInstance(AdjustRepository::class.java), targetScope.getInstance(FirebaseRepository::class.java), targetScope.getInstance(NotificationRepository::class.java), targetScope.getInstance(InputValidator::class.java, "password_validator"))
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
