/*
 * Holds a smaller user view: id, name, an optional avatar, gender and a last-seen value.
 */
package com.synelin.weezchat.domain.dto.user

import com.synelin.weezchat.domain.dto.common.GenderDto
import com.synelin.weezchat.domain.dto.common.LastSeenDto

data class UserMeetUpDto(
    val id: Long,
    val name: String,
    val avatar: String?,
    val onlineColor: LastSeenDto,
    val gender: GenderDto
)
