/*
 * Sends block, block-and-report and unblock requests for a user id to BlockApi, each signed with
 * the API key and user auth read from Storage. Every call subscribes on the IO scheduler and
 * passes the response through applyResponseParserCompletable, so callers get a Completable that
 * completes or fails with the server's result.
 */
package com.synelin.weezchat.data.repository

import com.synelin.weezchat.core.ext.rx.applyResponseParserCompletable
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.network.api.BlockApi
import com.synelin.weezchat.data.storage.Storage
import com.synelin.weezchat.domain.repository.BlockRepository
import io.reactivex.Completable
import org.json.JSONArray
import javax.inject.Inject

/**
 * Implementation of the [BlockRepository] interface
 */
class BlockApiRepository @Inject constructor(
    private val api: BlockApi,
    private val storage: Storage,
    private val schedulers: SchedulersProvider
) : BlockRepository {

    private companion object {
        const val DEFAULT_REPORT_REASON = 5
    }

    /**
     * Storage is read when this method is called, not when the Completable is subscribed, so
     * credentials that change in between are not picked up.
     */
    override fun blockUser(id: Long): Completable =
        api.addToBlacklist(storage.apiKey(), storage.userAuth(), id)
            .subscribeOn(schedulers.io())
            .applyResponseParserCompletable()

    override fun blockAndReportUser(id: Long): Completable {
        // The reason ids go to the server as a JSON array string, so the single default reason is
        // sent as "[5]".
        val defaultReasonIds = JSONArray(listOf(DEFAULT_REPORT_REASON)).toString()

        return api.reportUser(storage.apiKey(), storage.userAuth(), id, reason = defaultReasonIds)
            .subscribeOn(schedulers.io())
            .applyResponseParserCompletable()
    }

    override fun unblockUser(id: Long): Completable =
        api.deleteFromBlacklist(storage.apiKey(), storage.userAuth(), id)
            .subscribeOn(schedulers.io())
            .applyResponseParserCompletable()
}
