package com.synelin.weezchat.data.repository

import com.synelin.weezchat.core.ext.rx.applyResponseParserCompletable
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.network.api.UserProfileApi
import com.synelin.weezchat.data.storage.Storage
import com.synelin.weezchat.domain.repository.NotificationRepository
import io.reactivex.Completable
import javax.inject.Inject

/**
 * A new token is kept in storage (the sb token) and sent for the logged-in user; called without a
 * token, the kept one is sent again, e.g. right after login.
 */
class NotificationApiRepository @Inject constructor(
    private val api: UserProfileApi,
    private val storage: Storage,
    private val schedulers: SchedulersProvider
) : NotificationRepository {

    private companion object {
        const val SUPPORT = "android"
    }

    /**
     * Completes without a request while there is no kept token or no session.
     */
    override fun updatePushToken(token: String?): Completable =
        Completable.defer {
            token?.let { storage.sbTokenPreference.save(it) }
            if (storage.isSbTokenDefault() || storage.isUserAuthDefault()) {
                Completable.complete()
            } else {
                api.updatePushToken(storage.apiKey(), storage.userAuth(), storage.sbToken(), SUPPORT)
                    .applyResponseParserCompletable()
            }
        }.subscribeOn(schedulers.io())
}
