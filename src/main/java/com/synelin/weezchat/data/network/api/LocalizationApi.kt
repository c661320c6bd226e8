/*
 * Retrofit lookups for a capital and for a paged, filterable city list, both taking the key and
 * country.
 */
package com.synelin.weezchat.data.network.api

import com.synelin.weezchat.data.network.model.chat.localization.CapitalResponse
import com.synelin.weezchat.data.network.model.chat.localization.CitiesResponse
import com.synelin.weezchat.data.network.model.core.ApiResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface LocalizationApi {

    @GET("api/get_service_capital")
    fun getCapital(
        @Query("key") key: Int,
        @Query("country") country: String
    ): Single<ApiResponse<CapitalResponse>>

    /**
     * offset and limit select the page. Retrofit omits every filter left null, so an unset filter
     * never reaches the server. Latitude and longitude are strings here, unlike the Float values
     * in UserListApi.
     */
    @GET("/api/all_cities")
    fun getCities(
            @Query("key")  key: Int,
            @Query("country")  country: String,
            @Query("offset")  offset: Int,
            @Query("limit")  limit: Int,
            @Query("id") cityId: Long? = null,
            @Query("region_id") regionId: Int? = null,
            @Query("zip") zipcode: String? = null,
            @Query("name") city: String? = null,
            @Query("city_name") cityInput: String? = null,
            @Query("latitude") latitude: String? = null,
            @Query("longitude") longitude: String? = null
    ): Single<ApiResponse<CitiesResponse>>
}
