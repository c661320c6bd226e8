/*
 * Jackson fills one user entry from JSON, reading "date_online" into lastSeen as a Joda DateTime;
 * only avatar may be null.
 */
package com.synelin.weezchat.data.network.model.chat.userlist

import com.fasterxml.jackson.annotation.JsonProperty
import com.synelin.weezchat.data.network.model.chat.common.Image
import org.joda.time.DateTime

data class UserForPresentation(
    @JsonProperty("id")
    val id: Long,
    @JsonProperty("gender")
    val gender: Int,
    @JsonProperty("date_online")
    val lastSeen: DateTime,
    @JsonProperty("avatar")
    val avatar: Image?
)
