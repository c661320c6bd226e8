/*
 * Maps chat network models (conversation previews, messages and message images) into domain DTOs.
 * A preview flattens its nested interlocutor and last message into one DTO. It reuses the gender
 * converter and the colour produced by toColorDto from lastSeen. A message reuses the image
 * mapping and turns its string type into an enum.
 */
package com.synelin.weezchat.domain.converter

import com.synelin.weezchat.data.network.model.chat.message.ConversationPreview
import com.synelin.weezchat.data.network.model.chat.message.Message
import com.synelin.weezchat.data.network.model.chat.message.MessageImage
import com.synelin.weezchat.domain.dto.message.ChatImageDto
import com.synelin.weezchat.domain.dto.message.ConversationPreviewDto
import com.synelin.weezchat.domain.dto.message.MessageDto
import com.synelin.weezchat.domain.dto.message.MessageTypeDto

/**
 * Throws through toGenderDto if the interlocutor's gender code is neither man nor woman. A missing
 * avatar stays null.
 */
internal fun ConversationPreview.toDto(): ConversationPreviewDto {
    return ConversationPreviewDto(
        id = id,
        interlocutorId = interlocutor.id,
        interlocutorName = interlocutor.name,
        interlocutorAvatar = interlocutor.avatar?.toDto(),
        interlocutorGender = interlocutor.gender.toGenderDto(),
        interlocutorColorDto = interlocutor.lastSeen.toColorDto(),
        body = message.body,
        senderId = message.senderId,
        unreadCount = unreadCount
    )
}

/**
 * A null read flag becomes false, so the message counts as unread.
 */
internal fun Message.toDto(): MessageDto {
    return MessageDto(
        id = id,
        senderId = senderId,
        body = body,
        image = image?.toDto(),
        date = date,
        read = read ?: false,
        type = getMessageType(type = type)
    )
}

internal fun MessageImage.toDto(): ChatImageDto {
    return ChatImageDto(
        id = id,
        url = url
    )
}

/**
 * Only the exact, case-sensitive string "image" gives IMAGE. Every other value, unknown types
 * included, falls back to TEXT.
 */
private fun getMessageType(type: String): MessageTypeDto {
    return when (type) {
        "image" -> MessageTypeDto.IMAGE
        else -> MessageTypeDto.TEXT
    }
}
