package com.synelin.weezchat.domain.dto.common

import com.synelin.weezchat.presentation.common.android.DiffUtilsCallback

/**
 * Avatar record with thumb and url strings, exposing its id through DiffUtilsCallback.IdProvider.
 */
data class AvatarDto(
    override val id: Long,
    val thumb: String,
    val url: String
) : DiffUtilsCallback.IdProvider
