package com.synelin.weezchat.domain.dto.common

/**
 * Search filters: an optional city, a distance, an age range, and four independent flags for
 * gender and photo presence.
 */
data class SearchDto(
    val city: CityDto?,
    val distance: Int,
    val minAge: Int,
    val maxAge: Int,
    val targetMale: Boolean,
    val targetFemale: Boolean,
    val targetPhoto: Boolean,
    val targetNoPhoto: Boolean
)
