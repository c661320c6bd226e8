/*
 * Builds a Retrofit implementation of MediaApi on the backend host. It uses the "app_client"
 * OkHttpClient for transport and the injected mapper for JSON, and creates a new Retrofit and
 * proxy on each get().
 */
package com.synelin.weezchat.presentation.di.provider.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.synelin.weezchat.data.network.api.MediaApi

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

class MediaApiProvider @Inject constructor(@Named("app_client")
                                           private val okHttpClient: OkHttpClient,
                                           private val mapper: ObjectMapper
) : Provider<MediaApi>{
    override fun get(): MediaApi {
        // The converter applies the mapper's rules. For example, a JSON key FileName binds to a
        // property named fileName, and unknown keys are dropped.
        return Retrofit.Builder()
            .addConverterFactory(JacksonConverterFactory.create(mapper))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl("https://backend.example")
            .client(okHttpClient)
            .build()
            .create(MediaApi::class.java)
    }
}
