/*
 * Checks billing for the userauth session; the result comes back only as an ApiResponse with no
 * payload.
 */
package com.synelin.weezchat.data.network.api

import com.synelin.weezchat.data.network.model.core.ApiResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface ServerBillingApi {

    @GET("api/check_billing")
    fun checkBilling(
        @Query("key") key: Int,
        @Query("userauth") userAuthId: String
    ): Single<ApiResponse<Unit>>
}
