/*
 * Fetches the full configuration set for an application id, authenticating with login and pass
 * sent as query parameters, and wraps it in ApiResponse.
 */
package com.synelin.weezchat.data.network.api

import com.synelin.weezchat.data.network.model.configuration.AllConfigurations
import com.synelin.weezchat.data.network.model.core.ApiResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigApi {

    @GET("/configuration/getall")
    fun getConfiguration(
        @Query("application_id") applicationId: String,
        @Query("login") login: String,
        @Query("pass") pass: String
    ): Single<ApiResponse<AllConfigurations>>
}
