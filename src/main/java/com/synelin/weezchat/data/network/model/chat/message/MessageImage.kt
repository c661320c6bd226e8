/*
 * Image attached to a message, given as an id and URL.
 */
package com.synelin.weezchat.data.network.model.chat.message

import com.fasterxml.jackson.annotation.JsonProperty

data class MessageImage(

    @JsonProperty("id") val id: Long,
    @JsonProperty("url") val url: String
)
