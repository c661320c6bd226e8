/*
 * Declares city lookups: a page of cities chosen by offset and limit and optionally filtered by a
 * query, and the capital of a given country.
 */
package com.synelin.weezchat.domain.repository

import com.synelin.weezchat.data.network.model.chat.localization.City
import io.reactivex.Single

interface LocalizationRepository {
    /**
     * The query defaults to null.
     */
    fun getCities(offset: Int, limit: Int, query: String? = null): Single<List<City>>
    fun getCapital(country: String): Single<City>
}
