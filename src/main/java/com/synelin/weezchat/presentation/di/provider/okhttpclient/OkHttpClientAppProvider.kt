/*
 * Holds one OkHttpClient, built when the provider is constructed, and hands that same instance out
 * on every get call.
 */
package com.synelin.weezchat.presentation.di.provider.okhttpclient

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient

class OkHttpClientAppProvider @Inject constructor() :
    Provider<OkHttpClient> {

    companion object {
        const val READ_TIMEOUT: Long = 100
    }

    /**
     * The read timeout is 100 seconds. The redirect interceptor is added only when fromSettings
     * returns a non-null value.
     */
    private val httpClient: OkHttpClient = with(OkHttpClient.Builder()) {
        readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
        BackendRedirectInterceptor.fromSettings()?.let { addInterceptor(it) }
        build()
    }

    override fun get(): OkHttpClient {
        return httpClient
    }
}
