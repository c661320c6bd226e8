/*
 * Summarizes one conversation for a list, with the other participant's id, name, optional avatar,
 * gender and a LastSeenDto value, plus a nullable message body, its sender id and an unread count.
 */
package com.synelin.weezchat.domain.dto.message

import com.synelin.weezchat.domain.dto.common.AvatarDto
import com.synelin.weezchat.domain.dto.common.GenderDto
import com.synelin.weezchat.domain.dto.common.LastSeenDto

data class ConversationPreviewDto(
    val id: Long,
    val interlocutorId: Long,
    val interlocutorName: String,
    val interlocutorAvatar: AvatarDto?,
    val interlocutorGender: GenderDto,
    val interlocutorColorDto: LastSeenDto,
    val body: String?,
    val senderId: Long,
    val unreadCount: Int
)
