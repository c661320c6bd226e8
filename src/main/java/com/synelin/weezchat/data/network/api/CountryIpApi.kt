/*
 * Requests a CountryValidation result; the POST sends no parameters, so the server can judge only
 * from the request itself.
 */
package com.synelin.weezchat.data.network.api

import com.synelin.weezchat.data.network.model.core.ApiResponse
import com.synelin.weezchat.data.network.model.ip.country.CountryValidation
import io.reactivex.Single
import retrofit2.http.POST

interface CountryIpApi {

    @POST("/geoip/getCountryByIp")
    fun getCountryByIp(): Single<ApiResponse<CountryValidation>>
}
