/*
 * A city with an optional region short name and a display name built from both.
 */
package com.synelin.weezchat.domain.dto.common

data class CityDto(
    val id: Long,
    val name: String,
    val regionShortName: String?
) {
    /**
     * Computed once at construction: name "Lyon" with region "ARA" gives "Lyon (ARA)"; a null
     * region gives just "Lyon".
     */
    val fullName: String =
        regionShortName?.let { "$name ($it)" } ?: name
}
