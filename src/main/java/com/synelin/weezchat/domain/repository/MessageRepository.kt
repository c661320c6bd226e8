/*
 * Declares the messaging contract: paged conversation lists, paged messages per interlocutor,
 * sending text or an image, deleting a conversation, marking a message read and fetching one
 * conversation's last message. Reads and sends return Singles carrying the response models.
 * Deletions and read marks return Completables that carry no value.
 */
package com.synelin.weezchat.domain.repository

import android.net.Uri
import com.noveogroup.preferences.guava.Optional
import com.synelin.weezchat.data.network.model.chat.message.ConversationLastMessageResponse
import com.synelin.weezchat.data.network.model.chat.message.ConversationMessagesResponse
import com.synelin.weezchat.data.network.model.chat.message.ConversationPreview
import com.synelin.weezchat.data.network.model.chat.message.Message
import io.reactivex.Completable
import io.reactivex.Single

interface MessageRepository {
    /**
     * Paged by offset and limit. The list is absent from the Optional when the server sends none.
     */
    fun getConversations(
        offset: Int,
        limit: Int
    ): Single<Optional<List<ConversationPreview>>>

    /**
     * Pages one conversation by offset and limit, addressed by the other user's id rather than by
     * a conversation id.
     */
    fun getConversationMessages(
        interlocutorId: Long,
        offset: Int,
        limit: Int
    ): Single<ConversationMessagesResponse>


    fun sendTextMessage(interlocutorId: Long, body: String): Single<Message>
    fun deleteConversation(id: Long): Completable
    fun sendImage(interlocutorId: Long, uri: Uri): Single<Message>

    fun markMessageAsRead(id: Long): Completable


    fun getConversationById(id: Long): Single<ConversationLastMessageResponse>
}
