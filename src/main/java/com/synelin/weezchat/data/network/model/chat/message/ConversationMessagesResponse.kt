/*
 * Response body pairing a conversation header with its messages, where either field may be null.
 */
package com.synelin.weezchat.data.network.model.chat.message

import com.fasterxml.jackson.annotation.JsonProperty

data class ConversationMessagesResponse(

    @JsonProperty("conversation") val conversation: Conversation?,
    @JsonProperty("messages") val messages: List<Message>?
)
