/*
 * Builds AuthCipher for Toothpick with no dependencies and no scope or singleton marking, so every
 * request gets a fresh instance in the asking scope.
 */
package com.synelin.weezchat.domain.interactor.auth

import toothpick.Factory
import toothpick.Scope

class `AuthCipher$$Factory` : Factory<AuthCipher> {
  override fun createInstance(scope: Scope): AuthCipher {
    return AuthCipher()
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
