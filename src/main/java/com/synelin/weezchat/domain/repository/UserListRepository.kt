/*
 * Declares user list queries, each paged by offset and limit. They return a plain list, a
 * presentation list filtered by optional age bounds, and a list of users near a latitude and
 * longitude within a distance.
 */
package com.synelin.weezchat.domain.repository

import com.synelin.weezchat.data.network.model.chat.common.User
import com.synelin.weezchat.data.network.model.chat.userlist.UserForPresentation
import io.reactivex.Single

interface UserListRepository {
    fun getUsers(offset: Int, limit: Int): Single<List<User>>

    /**
     * Each age bound is nullable and may be passed on its own.
     */
    fun getUsersForPresentation(
        offset: Int,
        limit: Int,
        minAge: Int?,
        maxAge: Int?
    ): Single<List<UserForPresentation>>


    fun getUsersByLocation(
        offset: Int,
        limit: Int,
        distance: Int,
        latitude: Float,
        longitude: Float
    ): Single<List<User>>
}
