/*
 * Creates AuthApiProvider for Toothpick from two scope lookups: the OkHttpClient named
 * "app_client" and the unqualified ObjectMapper. The given scope is used unchanged as the target.
 */
package com.synelin.weezchat.presentation.di.provider.api

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory that creates the provider with its dependencies
 * taken from the scope.
 */
class `AuthApiProvider$$Factory` : Factory<AuthApiProvider> {
    override fun createInstance(scope: Scope): AuthApiProvider {
        @Suppress("NAME_SHADOWING")
        val scope = getTargetScope(scope)
        // This name must match the provider's @Named constructor qualifier, or the lookup resolves
        // another binding or fails.
        return AuthApiProvider(
            scope.getInstance(okhttp3.OkHttpClient::class.java, "app_client"),
            scope.getInstance(com.fasterxml.jackson.databind.ObjectMapper::class.java),
        )
    }

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
