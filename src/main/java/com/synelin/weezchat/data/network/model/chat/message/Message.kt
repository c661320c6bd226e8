/*
 * Chat message read by Jackson, where JSON dateTime fills date and sender fills senderId as a
 * plain id, body, read, conversation and image are nullable, and type is non-null.
 */
package com.synelin.weezchat.data.network.model.chat.message

import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

data class Message(

    @JsonProperty("id") val id: Long,
    @JsonProperty("body") val body: String?,
    @JsonProperty("dateTime") val date: DateTime,
    @JsonProperty("read") val read: Boolean?,
    @JsonProperty("conversation") val conversation: String?,
    @JsonProperty("sender") val senderId: Long,
    @JsonProperty("image") val image: MessageImage?,
    @JsonProperty("type") val type: String
)
