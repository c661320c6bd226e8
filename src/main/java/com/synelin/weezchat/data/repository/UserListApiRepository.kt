/*
 * Fetches pages of users from the user list API for the domain layer. Each call reads the api key,
 * plus either the user auth or the country, from Storage at the moment it is made. It passes the
 * paging and filter values through unchanged, runs the reply through applyResponseParser and
 * unwraps its users list. The presentation and location queries subscribe on the io scheduler from
 * SchedulersProvider.
 */
package com.synelin.weezchat.data.repository

import com.synelin.weezchat.core.ext.rx.applyResponseParser
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.network.api.UserListApi
import com.synelin.weezchat.data.network.model.chat.common.User
import com.synelin.weezchat.data.network.model.chat.userlist.UserForPresentation
import com.synelin.weezchat.data.storage.Storage
import com.synelin.weezchat.domain.repository.UserListRepository

import io.reactivex.Single

import javax.inject.Inject

/**
 * A missing users list in a response is passed on as an empty list.
 */
class UserListApiRepository @Inject constructor(
    private val api: UserListApi,
    private val storage: Storage,
    private val schedulers: SchedulersProvider
) : UserListRepository {

    /**
     * Offset and limit go to the API as given. Credentials are read from storage on each call, so
     * the next request picks up a changed session.
     */
    override fun getUsers(offset: Int, limit: Int): Single<List<User>> = api
        .getUsers(
            storage.apiKey(),
            storage.userAuth(),
            offset,
            limit
        )
        .applyResponseParser()
        .map { it.users ?: emptyList() }

    /**
     * Needs no session: it sends the stored country instead of the user auth.
     */
    override fun getUsersForPresentation(
        offset: Int,
        limit: Int,
        minAge: Int?,
        maxAge: Int?
    ): Single<List<UserForPresentation>> = api
        .getUsersForPresentation(
            storage.apiKey(),
            storage.country(),
            offset,
            limit,
            minAge,
            maxAge
        )
        .subscribeOn(schedulers.io())
        .applyResponseParser()
        .map { it.users ?: emptyList() }

    /**
     * Distance and coordinates are sent as given. Like getUsers, this query needs the user auth as
     * well as the api key.
     */
    override fun getUsersByLocation(
        offset: Int,
        limit: Int,
        distance: Int,
        latitude: Float,
        longitude: Float
    ): Single<List<User>> = api
        .getUsersByLocation(
            storage.apiKey(),
            storage.userAuth(),
            offset,
            limit,
            distance,
            latitude,
            longitude
        )
        .subscribeOn(schedulers.io())
        .applyResponseParser()
        .map { it.users ?: emptyList() }
}
