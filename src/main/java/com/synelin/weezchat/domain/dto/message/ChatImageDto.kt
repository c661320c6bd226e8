/*
 * Pairs a numeric id with a URL string for one chat image.
 */
package com.synelin.weezchat.domain.dto.message

data class ChatImageDto(
    val id: Long,
    val url: String
)
