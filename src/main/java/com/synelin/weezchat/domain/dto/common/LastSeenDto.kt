package com.synelin.weezchat.domain.dto.common

/**
 * Three last-seen options, DEFAULT, WEEK and DAY, with no data.
 */
enum class LastSeenDto {
    DEFAULT, WEEK, DAY
}
