/*
 * Exposes one property, a Single that emits a country as a String.
 */
package com.synelin.weezchat.domain.repository

import io.reactivex.Single

interface CountryIpRepository {
    val countryByIp: Single<String>
}
