/*
 * Creates an OkHttpClientCountryIpProvider for Toothpick. It reads two String bindings,
 * "country_ip_login" and "country_ip_password", that differ only by name, so both must be bound in
 * the scope.
 */
package com.synelin.weezchat.presentation.di.provider.okhttpclient

import toothpick.Factory
import toothpick.Scope

class `OkHttpClientCountryIpProvider$$Factory` : Factory<OkHttpClientCountryIpProvider> {
    override fun createInstance(scope: Scope): OkHttpClientCountryIpProvider {
        val targetScope = getTargetScope(scope)
        // Both arguments are Strings, so swapping them would still compile but would send the
        // login and password reversed.
        return OkHttpClientCountryIpProvider(
            targetScope.getInstance(String::class.java, "country_ip_login"),
            targetScope.getInstance(String::class.java, "country_ip_password")
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
