package com.synelin.weezchat.data.network.api

import com.synelin.weezchat.data.network.model.chat.common.User
import com.synelin.weezchat.data.network.model.chat.userprofile.ShortUser
import com.synelin.weezchat.data.network.model.chat.userprofile.ShowUploadPhotoPopupResponse
import com.synelin.weezchat.data.network.model.chat.userprofile.UserPreferenceResponse
import com.synelin.weezchat.data.network.model.core.ApiResponse
import io.reactivex.Single
import org.joda.time.DateTime
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * User Profile
 */
interface UserProfileApi {

    /**
     * Retrieve user data.
     */
    @GET("api/get_user_data")
    fun getUserData(@Query("key") key: Int, @Query("userauth") userAuthId: String, @Query("userId") userId: Long? = null): Single<ApiResponse<User>>

    /**
     * Update user data.
     *
     * Fields that should be updated must be provided.
     */
    @PUT("api/update_user")
    fun updateUser(@Query("key") key: Int, @Query("userauth") userAuthId: String,
                   @Query("password") password: String?, @Query("pseudo") pseudo: String?,
                   @Query("description") description: String?, @Query("email") email: String?,
                   @Query("looking_for") targetGender: Int?, @Query("birthdate") birthdate: DateTime?,
                   @Query("city_id") cityId: Long?, @Query("token_push") pushToken: String?,
                   @Query("activate_push") activateToken: String?, @Query("hobbies") hobbiesArray: String?): Single<ApiResponse<Unit>>

    /**
     * Delete user data.
     */
    @DELETE("api/remove_user_data")
    fun removeProfile(@Query("key") key: Int, @Query("userauth") userAuthId: String, @Query("password") password: String): Single<ApiResponse<Unit>>

    /**
     * Register the device push token.
     */
    @FormUrlEncoded
    @POST("api/notification_push")
    fun updatePushToken(@Field("key") key: Int, @Field("userauth") userAuthId: String, @Field("token") token: String, @Field("support") support: String): Single<ApiResponse<Unit>>

    /**
     * Retrieve user short data.
     */
    @GET("api/get_user_short_data")
    fun getUserShortData(@Query("key") key: Int, @Query("country") country: String, @Query("email") email: String?,
                         @Query("phoneNumber") phoneNumber: String?, @Query("userDveId") userDveId: Long?,
                         @Query("transactionId") transactionId: Long?): Single<ApiResponse<ShortUser>>

    /**
     * Retrieve preferences/filters string.
     */
    @GET("api/get_chatuser_looking_for")
    fun getUserPreference(@Query("key") key: Int, @Query("userauth") userAuthId: String): Single<ApiResponse<UserPreferenceResponse>>

    /**
     * Set preferences/filters string.
     */
    @PUT("api/set_chatuser_looking_for")
    fun setUserPreference(@Query("key") key: Int, @Query("userauth") userAuthId: String,
                          @Query("city_id") cityId: Long,
                          @Query("distance") distance: Int,
                          @Query("looking_for") targetGender: Int,
                          @Query("min_age") minAge: Int,
                          @Query("max_age") maxAge: Int,
                          @Query("has_photo") hasPhoto: Int
                          ): Single<ApiResponse<Unit>>

    /**
     * Get Data to show upload photo popup.
     */
    @GET("api/get_show_popup")
    fun getShowUploadPhotoPopup(@Query("key") key: Int, @Query("userauth") userAuthId: String): Single<ApiResponse<ShowUploadPhotoPopupResponse>>
}
