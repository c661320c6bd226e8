/*
 * Builds a PasswordValidatorProvider for Toothpick by resolving its ResourceManager from the
 * scope. Both annotation flags return false, and getTargetScope returns the scope it was given, so
 * the dependency comes from the caller's scope.
 */
package com.synelin.weezchat.presentation.di.provider.validation

import com.synelin.weezchat.data.android.system.ResourceManager

import toothpick.Factory
import toothpick.Scope

class `PasswordValidatorProvider$$Factory` : Factory<PasswordValidatorProvider> {

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun getTargetScope(scope: Scope) = scope

    override fun createInstance(scope: Scope): PasswordValidatorProvider {
        val targetScope = getTargetScope(scope)

        val paramResources = targetScope.getInstance(ResourceManager::class.java)

        return PasswordValidatorProvider(paramResources)
    }

}
