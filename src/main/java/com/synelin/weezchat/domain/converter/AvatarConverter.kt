/*
 * Maps network images to avatar DTOs, substituting 0 for a missing id; lists map element by
 * element.
 */
package com.synelin.weezchat.domain.converter

import com.synelin.weezchat.data.network.model.chat.common.Image
import com.synelin.weezchat.domain.dto.common.AvatarDto

fun Image.toDto() = AvatarDto(
    id ?: 0,
    thumbUrl,
    url
)

fun List<Image>.toDto() = this.map { it.toDto() }
