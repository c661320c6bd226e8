package com.synelin.weezchat.data.repository

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import com.noveogroup.preferences.guava.Optional
import com.synelin.weezchat.core.ext.rx.applyResponseParser
import com.synelin.weezchat.core.ext.rx.applyResponseParserCompletable
import com.synelin.weezchat.core.ext.toBase64
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.network.api.MessageApi
import com.synelin.weezchat.data.network.model.chat.message.ConversationLastMessageResponse
import com.synelin.weezchat.data.network.model.chat.message.ConversationMessagesResponse
import com.synelin.weezchat.data.network.model.chat.message.ConversationPreview
import com.synelin.weezchat.data.network.model.chat.message.Message
import com.synelin.weezchat.data.storage.Storage
import com.synelin.weezchat.domain.repository.MessageRepository
import io.reactivex.Completable
import io.reactivex.Single
import java.util.TimeZone
import javax.inject.Inject

/**
 * Every request carries the stored api key and user auth; messages are sent with the device's
 * time zone.
 */
class MessageApiRepository @Inject constructor(
    private val context: Context,
    private val api: MessageApi,
    private val storage: Storage,
    private val schedulers: SchedulersProvider
) : MessageRepository {

    // The paged reads run on the caller's thread (the data sources' fetch thread), so the first
    // page is in the list before it is handed on, like LocalizationApiRepository.getCities.
    override fun getConversations(offset: Int, limit: Int): Single<Optional<List<ConversationPreview>>> =
        api.getConversations(storage.apiKey(), storage.userAuth(), offset, limit)
            .applyResponseParser()
            .map { Optional.fromNullable(it.conversations) }

    override fun getConversationMessages(
        interlocutorId: Long,
        offset: Int,
        limit: Int
    ): Single<ConversationMessagesResponse> =
        api.getConversationMessages(storage.apiKey(), storage.userAuth(), interlocutorId, offset, limit)
            .applyResponseParser()

    override fun sendTextMessage(interlocutorId: Long, body: String): Single<Message> =
        sendMessage(interlocutorId, body, null)

    override fun deleteConversation(id: Long): Completable =
        api.deleteConversation(storage.apiKey(), storage.userAuth(), id)
            .subscribeOn(schedulers.io())
            .applyResponseParserCompletable()

    /**
     * The image is read and encoded on io when the stream is subscribed.
     */
    override fun sendImage(interlocutorId: Long, uri: Uri): Single<Message> =
        Single.fromCallable {
            context.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }.toBase64()
        }
            .subscribeOn(schedulers.io())
            .flatMap { sendMessage(interlocutorId, null, it) }

    override fun markMessageAsRead(id: Long): Completable =
        api.markMessageAsRead(storage.apiKey(), storage.userAuth(), id)
            .subscribeOn(schedulers.io())
            .applyResponseParserCompletable()

    override fun getConversationById(id: Long): Single<ConversationLastMessageResponse> =
        api.getConversationById(storage.apiKey(), storage.userAuth(), id)
            .subscribeOn(schedulers.io())
            .applyResponseParser()

    private fun sendMessage(interlocutorId: Long, body: String?, imageB64: String?): Single<Message> =
        api.sendMessage(
            storage.apiKey(),
            storage.userAuth(),
            interlocutorId,
            body,
            imageB64,
            TimeZone.getDefault().id,
            null
        )
            .subscribeOn(schedulers.io())
            .applyResponseParser()
            .map { it.message }
}
