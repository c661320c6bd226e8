/*
 * Retrofit calls to block, unblock and report a user, each sending the userauth value and
 * expecting an ApiResponse with no payload.
 */
package com.synelin.weezchat.data.network.api

import com.synelin.weezchat.data.network.model.core.ApiResponse
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

interface BlockApi {
    @POST("/api/add_to_blacklist")
    @FormUrlEncoded
    fun addToBlacklist(
        @Field("key") key: Int,
        @Field("userauth") userAuthId: String,
        @Field("userId") userId: Long
    ): Single<ApiResponse<Unit>>

    /**
     * Parameters go in the query string because this DELETE has no form body.
     */
    @DELETE("/api/del_from_blacklist")
    fun deleteFromBlacklist(
        @Query("key") key: Int,
        @Query("userauth") userAuthId: String,
        @Query("userId") userId: Long
    ): Single<ApiResponse<Unit>>


    /**
     * The target goes under user_id here, not userId, and the reason travels as a single
     * report_patterns string.
     */
    @FormUrlEncoded
    @POST("/api/add_to_blacklist_report")
    fun reportUser(
        @Field("key") key: Int,
        @Field("userauth") userAuthId: String,
        @Field("user_id") userId: Long,
        @Field("report_patterns") reason: String
    ): Single<ApiResponse<Unit>>
}
