/*
 * Runs the app start sequence: on the first launch it resolves the country from the IP and then
 * fetches configuration, otherwise it only fetches configuration. The outcome is reported through
 * AppStartModel relays on the UI scheduler. Errors split into an unsupported-country signal and
 * everything else, which goes to ErrorHandler.
 */
package com.synelin.weezchat.domain.interactor

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.exception.UnsupportedCountryException
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.AppStartModel
import com.synelin.weezchat.domain.repository.ConfigurationRepository
import com.synelin.weezchat.domain.repository.CountryIpRepository

import io.reactivex.Completable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

class AppStartInteractor @Inject constructor(
    private val countryIpRepository: CountryIpRepository,
    private val configRepository: ConfigurationRepository,
    private val model: AppStartModel,
    private val schedulers: SchedulersProvider,
    private val errorHandler: ErrorHandler
) {
    
    /**
     * The caller owns the returned Disposable and must dispose it to stop the chain.
     */
    fun loadApp(): Disposable {
        // Completable.defer keeps fetchConfiguration from being called until the country step
        // completes, so a failing country lookup skips the configuration fetch.
        return configRepository.isFirstStart()
            .flatMapCompletable { isFirst ->
                if (isFirst) {
                    // First start: get the country, then the configuration
                    getCountry().andThen(Completable.defer { getSettings() })
                } else {
                    // Not the first start: only refresh the configuration
                    getSettings()
                }
            }
            .observeOn(schedulers.ui())
            .subscribe({
                // Configuration received
                model.success.accept(Unit)
            }, { error ->
                when (error) {
                    is UnsupportedCountryException -> model.countryError.accept(Unit)
                    else -> errorHandler.handleError(error, model.error)
                }
            })
    }
    
    private fun getCountry(): Completable {
        // Only completion or failure of the country lookup matters here; its value is dropped.
        return countryIpRepository.countryByIp
            .ignoreElement()
    }
    
    private fun getSettings(): Completable {
        return configRepository.fetchConfiguration()
    }
}
