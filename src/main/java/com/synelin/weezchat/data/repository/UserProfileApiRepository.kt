/*
 * Implements UserProfileRepository on top of the network API. Every remote call carries the stored
 * API key and user auth, subscribes on the io scheduler and then goes through the shared response
 * parser, so failures reported in a response reach subscribers as errors. The credentials are read
 * from Storage when a method is called, not when its stream is subscribed. Visit counts are kept
 * only in Storage, keyed by the stored user id.
 */
package com.synelin.weezchat.data.repository

import com.synelin.weezchat.core.ext.rx.applyResponseParser
import com.synelin.weezchat.core.ext.rx.applyResponseParserCompletable
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.network.api.UserProfileApi
import com.synelin.weezchat.data.network.model.chat.common.Search
import com.synelin.weezchat.data.network.model.chat.common.User
import com.synelin.weezchat.data.storage.Storage
import com.synelin.weezchat.domain.repository.UserProfileRepository

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import org.joda.time.DateTime
import org.json.JSONArray

class UserProfileApiRepository @Inject constructor(
    private val api: UserProfileApi,
    private val storage: Storage,
    private val schedulers: SchedulersProvider
) : UserProfileRepository {

    /**
     * The parser unwraps the response, and map keeps only its search part.
     */
    override fun getUserPreference(): Single<Search> =
        api.getUserPreference(storage.apiKey(), storage.userAuth())
            .subscribeOn(schedulers.io())
            .applyResponseParser()
            .map { userPreferenceResponse ->
                userPreferenceResponse.search
            }

    /**
     * The flags, including hasPhoto, travel as Ints and are forwarded to the API unchanged.
     */
    override fun setUserPreference(
        cityId: Long,
        distance: Int,
        targetGender: Int,
        minAge: Int,
        maxAge: Int,
        hasPhoto: Int
    ): Completable = api.setUserPreference(
        storage.apiKey(),
        storage.userAuth(),
        cityId,
        distance,
        targetGender,
        minAge,
        maxAge,
        hasPhoto
    )
        .subscribeOn(schedulers.io())
        .applyResponseParserCompletable()

    /**
     * The id may be null and is passed through as is. The subscriptionValidatedPreference entry is
     * cleared only when a parsed response succeeds; errors leave it untouched.
     */
    override fun getUserData(id: Long?): Single<User> =
        api.getUserData(storage.apiKey(), storage.userAuth(), id).subscribeOn(schedulers.io())
            .applyResponseParser()
            .doOnSuccess { storage.subscriptionValidatedPreference.remove() }

    override fun removeProfile(password: String) : Completable =
        api.removeProfile(storage.apiKey(), storage.userAuth(), password)
            .subscribeOn(schedulers.io())
            .applyResponseParserCompletable()

    /**
     * Only hobbiesArray is converted: it is sent as JSON array text, so listOf(3, 7) becomes
     * "[3,7]", while null stays null.
     */
    override fun updateUser(
        password: String?,
        pseudo: String?,
        description: String?,
        email: String?,
        targetGender: Int?,
        birthdate: DateTime?,
        cityId: Long?,
        pushToken: String?,
        activateToken: String?,
        hobbiesArray: List<Int>?
    ): Completable =
        api.updateUser(
            storage.apiKey(),
            storage.userAuth(),
            password,
            pseudo,
            description,
            email,
            targetGender,
            birthdate,
            cityId,
            pushToken,
            activateToken,
            hobbiesArray?.let { JSONArray(it).toString() }
        )
            .subscribeOn(schedulers.io())
            .applyResponseParserCompletable()

    /**
     * Counts are stored per user id, so each account has its own count.
     */
    override fun getVisitsCount(): Int {
        return storage.getVisitCount(storage.userId())
    }

    override fun setVisitsCount(count: Int) {
        storage.setVisitCount(storage.userId(), count)
    }
}
