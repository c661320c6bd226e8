/*
 * Builds one OkHttpClient per provider that sends Basic credentials made from the injected login
 * and password. It returns that same client from every get call.
 */
package com.synelin.weezchat.presentation.di.provider.okhttpclient

import com.synelin.weezchat.data.network.interceptor.AuthenticationInterceptor
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import okhttp3.Credentials
import okhttp3.OkHttpClient

class OkHttpClientCountryIpProvider @Inject constructor(
    @Named("country_ip_login") private val login: String,
    @Named("country_ip_password") private val password: String
) :
    Provider<OkHttpClient> {

    companion object {
        const val READ_TIMEOUT: Long = 100
    }

    private val httpClient: OkHttpClient

    init {
        val builder = OkHttpClient.Builder()
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
        // For example, login "a" and password "b" give "Basic YTpi", the Base64 encoding of "a:b".
        val authToken = Credentials.basic(login, password)
        builder.addInterceptor(AuthenticationInterceptor(authToken))
        // This interceptor is added after the auth interceptor, so it runs second. It is skipped
        // when fromSettings returns null.
        BackendRedirectInterceptor.fromSettings()?.let { builder.addInterceptor(it) }
        httpClient = builder.build()
    }

    override fun get(): OkHttpClient {
        return httpClient
    }
}
