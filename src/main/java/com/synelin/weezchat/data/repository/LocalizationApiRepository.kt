/*
 * Loads city lists and a country's capital from LocalizationApi, using the API key from Storage.
 * Responses pass through applyResponseParser and are mapped to City values for the caller.
 */
package com.synelin.weezchat.data.repository

import com.synelin.weezchat.core.ext.rx.applyResponseParser
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.network.api.LocalizationApi
import com.synelin.weezchat.data.network.model.chat.localization.City
import com.synelin.weezchat.data.storage.Storage
import com.synelin.weezchat.domain.repository.LocalizationRepository
import io.reactivex.Single
import javax.inject.Inject

/**
 * Implementation of the [LocalizationRepository] interface able to manage cities.
 */
class LocalizationApiRepository @Inject constructor(
    private val api: LocalizationApi,
    private val storage: Storage,
    private val schedulers: SchedulersProvider
) : LocalizationRepository {

    /**
     * Cities are searched in the country stored in Storage, not one given by the caller. Offset
     * and limit page the results, and a null query is passed to the API as is.
     */
    override fun getCities(offset: Int, limit: Int, query: String?): Single<List<City>> =
        api.getCities(
            key = storage.apiKey(),
            country = storage.country(),
            offset = offset,
            limit = limit,
            cityInput = query
        )
            .applyResponseParser()
            .map { it.cities ?: emptyList() }

    /**
     * Unlike getCities, the country comes from the caller, and the request is subscribed on the IO
     * scheduler.
     */
    override fun getCapital(country: String): Single<City> =
        api.getCapital(
            key = storage.apiKey(),
            country = country
        )
            .subscribeOn(schedulers.io())
            .applyResponseParser()
            .map { it.city }
}
