/*
 * Builds a Retrofit implementation of CountryIpApi against the geo host. It uses the separately
 * named "country_ip_client" OkHttpClient and the shared injected mapper, and creates a new
 * Retrofit and proxy on every get() call.
 */
package com.synelin.weezchat.presentation.di.provider.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.synelin.weezchat.data.network.api.CountryIpApi

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

class CountryIpApiProvider @Inject constructor(@Named("country_ip_client")
                                               private val okHttpClient: OkHttpClient,
                                               private val mapper: ObjectMapper
) : Provider<CountryIpApi> {
    override fun get(): CountryIpApi {
        // Responses from this host pass through the same mapper. JSON keys must be upper camel
        // case, while extra fields are ignored.
        return Retrofit.Builder()
            .addConverterFactory(JacksonConverterFactory.create(mapper))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl("https://geo.example")
            .client(okHttpClient)
            .build()
            .create(CountryIpApi::class.java)
    }
}
