/*
 * Supplies the UserListApi Retrofit service. It combines the "app_client" HTTP client, the shared
 * Jackson mapper and an RxJava2 call adapter on one fixed base URL.
 */
package com.synelin.weezchat.presentation.di.provider.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.synelin.weezchat.data.network.api.UserListApi
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

class UserListApiProvider @Inject constructor(
    @Named("app_client") private val okHttpClient: OkHttpClient,
    private val mapper: ObjectMapper
) : Provider<UserListApi> {
    /**
     * Each call constructs a fresh Retrofit and a fresh proxy, so repeated calls give distinct
     * service objects that share the same client.
     */
    override fun get(): UserListApi {
        // Bodies are converted with the injected mapper, and the RxJava2 adapter allows RxJava2
        // return types on UserListApi methods.
        return Retrofit.Builder()
            .addConverterFactory(JacksonConverterFactory.create(mapper))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl("https://service.example")
            .client(okHttpClient)
            .build()
            .create(UserListApi::class.java)
    }
}
