/*
 * Conversation list entry in which Jackson fills message from the JSON key lastMessage, beside
 * interlocutor and unreadCount.
 */
package com.synelin.weezchat.data.network.model.chat.message

import com.fasterxml.jackson.annotation.JsonProperty

data class ConversationPreview(

    @JsonProperty("id") val id: Long,
    @JsonProperty("lastMessage") val message: Message,
    @JsonProperty("interlocutor") val interlocutor: Interlocutor,
    @JsonProperty("unreadCount") val unreadCount: Int
)
