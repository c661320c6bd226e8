/*
 * Holds search criteria read from JSON: an optional City plus age bounds, target gender, a photo
 * requirement and a distance.
 */
package com.synelin.weezchat.data.network.model.chat.common

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Apart from city, every field is a non-nullable Int, and has_photo arrives as an Int rather than
 * a Boolean.
 */
data class Search(

        @JsonProperty("city")
        val city: City?,

        @JsonProperty("min_age")
        val minAge: Int,

        @JsonProperty("max_age")
        val maxAge: Int,

        @JsonProperty("looking_for")
        val targetGender: Int,

        @JsonProperty("has_photo")
        val hasAvatar: Int,

        @JsonProperty("distance")
        val distance: Int
)
