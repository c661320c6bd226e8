package com.synelin.weezchat.data.repository

import com.jakewharton.rxrelay2.BehaviorRelay
import com.synelin.weezchat.core.ext.rx.applyResponseParser
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.network.api.MessageApi
import com.synelin.weezchat.data.storage.Storage
import com.synelin.weezchat.domain.repository.UnreadsBadgeRepository
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The count is kept in storage and replayed to observers, starting from the stored value. Syncing
 * sums the unread counts of the conversation list.
 */
class UnreadsBadgeApiRepository @Inject constructor(
    private val api: MessageApi,
    private val storage: Storage,
    private val schedulers: SchedulersProvider
) : UnreadsBadgeRepository {

    private companion object {
        const val SYNC_LIMIT = 100
    }

    private val unreadsCount = BehaviorRelay.createDefault(storage.unreadsCount())

    override fun getUnreadsCount(): Observable<Int> = unreadsCount.distinctUntilChanged()

    override fun setUnreadsCount(count: Int) {
        storage.unreadBadgePreference.save(count)
        unreadsCount.accept(count)
    }

    /**
     * The new count is set on the ui thread.
     */
    override fun syncUnreadsCount(): Completable =
        api.getConversations(storage.apiKey(), storage.userAuth(), 0, SYNC_LIMIT)
            .subscribeOn(schedulers.io())
            .applyResponseParser()
            .map { response -> response.conversations?.sumOf { it.unreadCount } ?: 0 }
            .observeOn(schedulers.ui())
            .doOnSuccess { setUnreadsCount(it) }
            .ignoreElement()
}
