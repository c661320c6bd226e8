/*
 * Creates a UserProfileApiProvider for Toothpick. It pulls the OkHttpClient named "app_client" and
 * an unnamed ObjectMapper from the given scope and returns a new provider on every call.
 */
package com.synelin.weezchat.presentation.di.provider.api

import com.fasterxml.jackson.databind.ObjectMapper
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class `UserProfileApiProvider$$Factory` : Factory<UserProfileApiProvider> {
    override fun createInstance(scope: Scope): UserProfileApiProvider {
        val targetScope = getTargetScope(scope)
        // The named lookup must match the @Named("app_client") qualifier on the provider's
        // constructor.
        return UserProfileApiProvider(
            targetScope.getInstance(OkHttpClient::class.java, "app_client"),
            targetScope.getInstance(ObjectMapper::class.java)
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
