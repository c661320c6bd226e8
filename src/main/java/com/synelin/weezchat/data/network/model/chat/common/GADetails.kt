/*
 * Carries gender, age, picture, existence and first-visit values read from JSON, with
 * profile_picture bound to avatar and first_visite to firstVisit.
 */
package com.synelin.weezchat.data.network.model.chat.common

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable, and age is kept as a String.
 */
data class GADetails(

        @JsonProperty("gender")
        val gender: String?,

        @JsonProperty("age")
        val age: String?,

        @JsonProperty("profile_picture")
        val avatar: String?,

        @JsonProperty("existence")
        val existence: Int?,

        @JsonProperty("first_visite")
        val firstVisit: String?
)
