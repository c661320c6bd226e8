/*
 * Sends a purchase receipt, operation id, price and currency as GET query parameters; the
 * Completable reports only completion or error.
 */
package com.synelin.weezchat.data.network.api

import io.reactivex.Completable
import retrofit2.http.GET
import retrofit2.http.Query

interface BillingApi {

    @GET("/google/validate.php")
    fun sendReceipt(
        @Query("receipt") receipt: String,
        @Query("opera_id") operationId: String,
        @Query("price") price: Long,
        @Query("currency") currency: String
    ): Completable

}
