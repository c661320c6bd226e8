/*
 * Downloads the configuration list, picks the entry for the country code held in Storage, and
 * caches its converted configuration, home page and info links in Storage. The getters only read
 * those cached values, and isFirstStart is true while no configuration is saved. In this class
 * only fetchConfiguration writes them, so they stay empty here until a fetch finds the stored
 * country.
 */
package com.synelin.weezchat.data.repository

import android.content.Context
import com.noveogroup.preferences.guava.Optional
import com.synelin.weezchat.core.ext.rx.applyResponseParser
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.data.network.api.ConfigApi
import com.synelin.weezchat.data.network.model.configuration.InfoLink
import com.synelin.weezchat.data.storage.Storage
import com.synelin.weezchat.domain.converter.getInfoLinks
import com.synelin.weezchat.domain.converter.toDto
import com.synelin.weezchat.domain.converter.toHomePage
import com.synelin.weezchat.domain.dto.country.DomainConfiguration
import com.synelin.weezchat.domain.dto.country.HomePage
import com.synelin.weezchat.domain.exception.UnsupportedCountryException
import com.synelin.weezchat.domain.repository.ConfigurationRepository
import com.synelin.weezchat.presentation.common.ext.getLocale
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Implementation of the [ConfigurationRepository] interface able to request the server to get a new configuration.
 */
class ConfigApiRepository @Inject constructor(
    private val context: Context,
    private val api: ConfigApi,
    private val storage: Storage,
    private val resources: ResourceManager,
    private val schedulers: SchedulersProvider
) : ConfigurationRepository {

    override fun fetchConfiguration(): Completable =
        api.getConfiguration(
            applicationId = "338",
            login = "YOUR_CONFIG_LOGIN",
            pass = "YOUR_CONFIG_CERT"
        )
            .applyResponseParser()
            .map { response ->
                val version = response.metaData.version
                // This is read before anything is saved, so it tells whether a configuration
                // existed before this fetch, which decides below whether a missing country is an
                // error.
                val savedConfiguration = storage.countryConfiguration.read().orNull()
                val predefinedCountry = storage.country()

                // If the response has no entry for the stored code, nothing is saved and the
                // earlier cached values stay as they were.
                val country = response.countries[predefinedCountry]
                if (country != null) {
                    // The configuration is tagged with the response's metadata version and the
                    // device locale's language code.
                    val configuration = country.toDto(version, context.getLocale().language)
                    storage.countryConfiguration.save(configuration)
                    val homePage = country.toHomePage(resources)
                    storage.homePage.save(homePage)
                    storage.infoLinks.save(country.getInfoLinks(resources))
                }

                // This fails only when there is neither an old configuration nor a match. On first
                // start, a code missing from the response throws. The same miss after an earlier
                // save completes quietly. The exception thrown inside map reaches subscribers as
                // an error.
                if (savedConfiguration == null && country == null) {
                    throw UnsupportedCountryException("Unknown country code $predefinedCountry")
                }
            }
            .subscribeOn(schedulers.io())
            .ignoreElement()

    override fun getConfiguration(): Optional<DomainConfiguration> =
        storage.countryConfiguration.read()

    override fun getHomePage(): Optional<HomePage> = storage.homePage.read()

    override fun getInfoLinks(): Optional<List<InfoLink>> = storage.infoLinks.read()

    override fun isFirstStart(): Single<Boolean> =
        Single.fromCallable {
            // fromCallable defers this read until subscription, so each subscriber sees the
            // storage state at that moment.
            val configuration = storage.countryConfiguration.read()
            configuration.isPresent.not()
        }
}
