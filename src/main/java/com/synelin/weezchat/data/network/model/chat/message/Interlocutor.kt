/*
 * Other conversation participant, where Jackson maps JSON nickname to name and date_online to
 * lastSeen as a Joda DateTime, and avatar is nullable.
 */
package com.synelin.weezchat.data.network.model.chat.message

import com.fasterxml.jackson.annotation.JsonProperty
import com.synelin.weezchat.data.network.model.chat.common.Image
import org.joda.time.DateTime

data class Interlocutor(

    @JsonProperty("id") val id: Long,
    @JsonProperty("nickname") val name: String,
    @JsonProperty("gender") val gender: Int,
    @JsonProperty("date_online") val lastSeen: DateTime,
    @JsonProperty("avatar") val avatar: Image?
)
