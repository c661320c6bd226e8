/*
 * Jackson binds the reply's "message" JSON field to a non-null Message.
 */
package com.synelin.weezchat.data.network.model.chat.message

import com.fasterxml.jackson.annotation.JsonProperty

data class SendMessageResponse(
    @JsonProperty("message")
    val message: Message
)
