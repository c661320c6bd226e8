/*
 * Retrofit declarations for sign-in, password recovery and sign-up, each returning a Single of
 * ApiResponse. Paths with a leading slash resolve from the host root, while the others resolve
 * relative to the base URL's path.
 */
package com.synelin.weezchat.data.network.api

import com.synelin.weezchat.data.network.model.chat.auth.LoginUser
import com.synelin.weezchat.data.network.model.chat.auth.RegisterUserResponse
import com.synelin.weezchat.data.network.model.core.ApiResponse
import io.reactivex.Single
import org.joda.time.DateTime
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApi {

    /**
     * The login credentials, including the encryptedPassword value, travel as URL query
     * parameters, not in a request body.
     */
    @GET("/api/user_login")
    fun login(
        @Query("key") key: Int,
        @Query("country") country: String,
        @Query("login") login: String,
        @Query("encryptedPassword") password: String
    ): Single<ApiResponse<LoginUser>>


    @GET("api/send_password_recovery_email")
    fun sendPasswordRecoveryByEmail(
            @Query("key") key: Int,
            @Query("country") country: String,
            @Query("email") email: String
    ): Single<ApiResponse<Unit>>

    /**
     * Differs from the email variant only in sending phoneNumber instead of email.
     */
    @GET("api/send_password_recovery_email")
    fun sendPasswordRecoveryBySms(
            @Query("key") key: Int,
            @Query("country") country: String,
            @Query("phoneNumber") phone: String
    ): Single<ApiResponse<Unit>>


    /**
     * Retrofit leaves out fields whose value is null, so a missing email or phone and any unset
     * optional fields are not sent; source goes out as android unless the caller overrides it.
     */
    @POST("/api/signup_user")
    @FormUrlEncoded
    fun registerUser(
            @Field("key") key: Int,
            @Field("country") country: String,
            @Field("email") email: String?,
            @Field("phoneNumber") phone: String?,
            @Field("password") password: String,
            @Field("gender") gender: Int,
            @Field("freeInscriptionCode") code: String,
            @Field("birthdate") birthDate: DateTime? = null,
            @Field("looking_for") targetGender: Int? = null,
            @Field("city_id") cityId: Long? = null,
            @Field("source") source: String? = "android"
    ): Single<ApiResponse<RegisterUserResponse>>
}
