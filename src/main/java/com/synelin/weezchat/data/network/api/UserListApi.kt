/*
 * Retrofit calls for three user lists, a signed-in list, a presentation list and a location-based
 * list, each paged by offset and limit.
 */
package com.synelin.weezchat.data.network.api

import com.synelin.weezchat.data.network.model.chat.userlist.UsersForPresentationResponse
import com.synelin.weezchat.data.network.model.chat.userlist.UsersResponse
import com.synelin.weezchat.data.network.model.core.ApiResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface UserListApi {
    @GET("api/get_users_list")
    fun getUsers(
        @Query("key") key: Int,
        @Query("userauth") userAuthId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<ApiResponse<UsersResponse>>


    /**
     * Needs no userauth, only the country, and Retrofit omits minAge or maxAge when null, so an
     * unset bound is not sent.
     */
    @GET("api/get_users_list_for_presentation")
    fun getUsersForPresentation(
            @Query("key") key: Int,
            @Query("country") country: String,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int,
            @Query("minAge") minAge: Int?,
            @Query("maxAge") maxAge: Int?
    ): Single<ApiResponse<UsersForPresentationResponse>>

    /**
     * Coordinates go out as Float here, whereas the city lookup sends them as strings; distance is
     * an integer.
     */
    @GET("api/get_users_by_location")
    fun getUsersByLocation(
        @Query("key") key: Int,
        @Query("userauth") userAuthId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("distance") distance: Int,
        @Query("latitude") latitude: Float,
        @Query("longitude") longitude: Float
    ): Single<ApiResponse<UsersResponse>>
}
