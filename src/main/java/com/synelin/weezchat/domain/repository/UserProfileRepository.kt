/*
 * Declares the user profile contract: reading user data, reading and writing search preferences,
 * partial updates, removal of the profile, and a visits count. The visits count getter and setter
 * are synchronous, and every other call returns a Single or a Completable.
 */
package com.synelin.weezchat.domain.repository

import com.synelin.weezchat.data.network.model.chat.common.Search
import com.synelin.weezchat.data.network.model.chat.common.User
import io.reactivex.Completable
import io.reactivex.Single
import org.joda.time.DateTime

interface UserProfileRepository {
    fun getUserData(id: Long? = null): Single<User>

    fun getUserPreference(): Single<Search>

    fun setUserPreference(
        cityId: Long,
        distance: Int,
        targetGender: Int,
        minAge: Int,
        maxAge: Int,
        hasPhoto: Int
    ): Completable

    /**
     * Every parameter is nullable and defaults to null, so callers pass by name only the ones they
     * need.
     */
    fun updateUser(
        password: String? = null,
        pseudo: String? = null,
        description: String? = null,
        email: String? = null,
        targetGender: Int? = null,
        birthdate: DateTime? = null,
        cityId: Long? = null,
        pushToken: String? = null,
        activateToken: String? = null,
        hobbiesArray: List<Int>? = null
    ): Completable

    fun removeProfile(password: String): Completable

    fun getVisitsCount(): Int

    fun setVisitsCount(count: Int)
}
