/*
 * Retrofit calls that upload an image and remove or select an avatar, each sending the userauth
 * value.
 */
package com.synelin.weezchat.data.network.api

import com.synelin.weezchat.data.network.model.chat.media.UploadImageResponse
import com.synelin.weezchat.data.network.model.core.ApiResponse
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface MediaApi {

    /**
     * The image travels base64-encoded in a form field, so the body is about a third larger than
     * the raw bytes.
     */
    @FormUrlEncoded
    @POST("api/upload_image")
    fun uploadImage(
            @Field("key") key: Int,
            @Field("userauth") userAuthId: String,
            @Field("image") imageB64: String
    ): Single<ApiResponse<UploadImageResponse>>

    @DELETE("api/user_delete_avatar")
    fun deleteAvatar(
            @Query("key") key: Int,
            @Query("userauth") userAuthId: String,
            @Query("avatarId") id: Long
    ): Single<ApiResponse<Unit>>

    /**
     * Unlike deletion, selection also needs the country; all parameters go in the query string of
     * the PUT.
     */
    @PUT("api/user_select_avatar")
    fun selectAvatar(
            @Query("key") key: Int,
            @Query("userauth") userAuthId: String,
            @Query("country") country: String,
            @Query("avatarId") id: Long
    ): Single<ApiResponse<Unit>>
}
