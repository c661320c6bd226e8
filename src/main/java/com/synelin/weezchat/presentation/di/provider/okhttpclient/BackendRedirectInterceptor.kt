package com.synelin.weezchat.presentation.di.provider.okhttpclient

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every request to one base address (scheme, host and port) instead of the host the API
 * provider names; path and query stay.
 */
class BackendRedirectInterceptor(private val target: HttpUrl) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url().newBuilder()
            .scheme(target.scheme())
            .host(target.host())
            .port(target.port())
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        /**
         * Address set by system property weezchat.backend (e.g. http://127.0.0.1:8089), or null
         * when it is unset and the providers' own hosts stay.
         */
        fun fromSettings(): BackendRedirectInterceptor? =
            System.getProperty("weezchat.backend")?.let { BackendRedirectInterceptor(HttpUrl.get(it)) }
    }
}
