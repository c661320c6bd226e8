/*
 * Holds one chat message: sender id, optional text or image, a Joda-Time date, a read flag and its
 * type.
 */
package com.synelin.weezchat.domain.dto.message

import org.joda.time.DateTime

data class MessageDto(
    val id: Long,
    val senderId: Long,
    val body: String?,
    val image: ChatImageDto?,
    val date: DateTime,
    val read: Boolean,
    val type: MessageTypeDto
)
