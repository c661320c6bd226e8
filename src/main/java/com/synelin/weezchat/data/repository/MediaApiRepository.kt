/*
 * Implements MediaRepository on top of MediaApi; each method passes the API key and user auth from
 * Storage with the request, runs the call on the io scheduler and hands the raw response to the
 * shared response-parser extensions.
 */
package com.synelin.weezchat.data.repository

import com.synelin.weezchat.core.ext.rx.applyResponseParser
import com.synelin.weezchat.core.ext.rx.applyResponseParserCompletable
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.network.api.MediaApi
import com.synelin.weezchat.data.network.model.chat.common.Image
import com.synelin.weezchat.data.storage.Storage
import com.synelin.weezchat.domain.repository.MediaRepository

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class MediaApiRepository @Inject constructor(
    private val api: MediaApi,
    private val storage: Storage,
    private val schedulers: SchedulersProvider
) : MediaRepository {

    /**
     * Storage values are read when this method is called, not when the Single is subscribed; the
     * emitted Image is the parsed response's avatar field.
     */
    override fun uploadImage(imageB64: String): Single<Image> = api
        .uploadImage(
            storage.apiKey(),
            storage.userAuth(),
            imageB64
        )
        .subscribeOn(schedulers.io())
        .applyResponseParser()
        .map { it.avatar }

    override fun deleteAvatar(id: Long): Completable = api
        .deleteAvatar(
            storage.apiKey(),
            storage.userAuth(),
            id
        )
        .subscribeOn(schedulers.io())
        .applyResponseParserCompletable()

    /**
     * Unlike deleteAvatar, also sends storage.country() ahead of the avatar id.
     */
    override fun selectAvatar(id: Long): Completable = api
        .selectAvatar(
            storage.apiKey(),
            storage.userAuth(),
            storage.country(),
            id
        )
        .subscribeOn(schedulers.io())
        .applyResponseParserCompletable()

}
