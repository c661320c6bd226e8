/*
 * Holds the values a chat screen opens with; only the user id and the profile flag can never be
 * null.
 */
package com.synelin.weezchat.domain.dto.message

import com.synelin.weezchat.domain.dto.common.GenderDto

data class ChatScreenArgsDto(
    val userId: Long,
    val userName: String?,
    val userAvatar: String?,
    val userGender: GenderDto?,
    val openedFromProfile: Boolean
)
