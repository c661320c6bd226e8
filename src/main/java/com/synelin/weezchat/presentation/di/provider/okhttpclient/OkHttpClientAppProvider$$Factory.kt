/*
 * Creates an OkHttpClientAppProvider for Toothpick. The provider takes no constructor arguments,
 * so the scope is never consulted, and each call returns a new provider.
 */
package com.synelin.weezchat.presentation.di.provider.okhttpclient

import toothpick.Factory
import toothpick.Scope

class `OkHttpClientAppProvider$$Factory` : Factory<OkHttpClientAppProvider> {
    override fun createInstance(scope: Scope): OkHttpClientAppProvider {
        return OkHttpClientAppProvider()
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
