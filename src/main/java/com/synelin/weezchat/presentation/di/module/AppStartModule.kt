/*
 * Provides what app start-up needs to reach the country-by-IP service: a named HTTP client, the
 * API and repository built on it, and named login and password strings. AppStartInteractor is kept
 * as one instance per scope.
 */
package com.synelin.weezchat.presentation.di.module

import com.synelin.weezchat.data.network.api.CountryIpApi
import com.synelin.weezchat.data.repository.CountryIpApiRepository
import com.synelin.weezchat.domain.interactor.AppStartInteractor
import com.synelin.weezchat.domain.repository.CountryIpRepository
import com.synelin.weezchat.presentation.di.provider.api.CountryIpApiProvider
import com.synelin.weezchat.presentation.di.provider.okhttpclient.OkHttpClientCountryIpProvider

import okhttp3.OkHttpClient

import toothpick.config.Module

class AppStartModule : Module() {

    init {
        // Both strings are keyed by name, so the constructors that request them must use exactly
        // these names.
        bind(String::class.java).withName("country_ip_login").toInstance("COUNTRY_IP_LOGIN")
        bind(String::class.java).withName("country_ip_password").toInstance("COUNTRY_IP_PASSWORD")

        bind(OkHttpClient::class.java).withName("country_ip_client")
            .toProvider(OkHttpClientCountryIpProvider::class.java)

        // Unlike AppStartInteractor, neither the API nor the repository binding is marked
        // singletonInScope.
        bind(CountryIpApi::class.java).toProvider(CountryIpApiProvider::class.java)
        bind(CountryIpRepository::class.java).to(CountryIpApiRepository::class.java)

        bind(AppStartInteractor::class.java).singletonInScope()
    }

}
