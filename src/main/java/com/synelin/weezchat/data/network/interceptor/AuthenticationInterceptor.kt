/*
 * Sets the Authorization header of each outgoing request to the token given at construction,
 * replacing any existing value, then passes it on.
 */
package com.synelin.weezchat.data.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class AuthenticationInterceptor(private val token: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // Add the Authorization header to the request
        request = request.newBuilder()
            .header("Authorization", token)
            .build()

        // Proceeds with the rebuilt request, since OkHttp requests are immutable and the original
        // lacks the header.
        return chain.proceed(request)
    }

}
