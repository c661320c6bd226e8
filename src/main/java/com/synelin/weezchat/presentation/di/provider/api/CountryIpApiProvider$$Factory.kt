/*
 * Creates CountryIpApiProvider for Toothpick. Unlike the sibling factories, it resolves the
 * OkHttpClient named "country_ip_client" rather than "app_client", alongside the unqualified
 * ObjectMapper.
 */
package com.synelin.weezchat.presentation.di.provider.api

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory that creates the provider with its dependencies
 * taken from the scope.
 */
class `CountryIpApiProvider$$Factory` : Factory<CountryIpApiProvider> {
    override fun createInstance(scope: Scope): CountryIpApiProvider {
        @Suppress("NAME_SHADOWING")
        val scope = getTargetScope(scope)
        // This name must stay in step with the @Named value on CountryIpApiProvider's constructor,
        // or another client is injected or the lookup fails.
        return CountryIpApiProvider(
            scope.getInstance(okhttp3.OkHttpClient::class.java, "country_ip_client"),
            scope.getInstance(com.fasterxml.jackson.databind.ObjectMapper::class.java),
        )
    }

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
