/*
 * Jackson-mapped conversation header pairing a conversation id with its interlocutor.
 */
package com.synelin.weezchat.data.network.model.chat.message

import com.fasterxml.jackson.annotation.JsonProperty

data class Conversation(

    @JsonProperty("id") val id: Long,
    @JsonProperty("interlocutor") val interlocutor: Interlocutor
)
