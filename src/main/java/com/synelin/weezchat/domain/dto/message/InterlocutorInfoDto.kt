/*
 * Describes a chat partner by a required id, with an optional name, gender and thumbnail string.
 */
package com.synelin.weezchat.domain.dto.message

import com.synelin.weezchat.domain.dto.common.GenderDto

data class InterlocutorInfoDto(
    val id: Long,
    val name: String?,
    val gender: GenderDto?,
    val thumb: String?
)
