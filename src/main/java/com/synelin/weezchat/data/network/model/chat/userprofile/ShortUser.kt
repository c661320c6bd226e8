/*
 * Binds a brief profile, mapping "pseudo" to name and "has_photo" to hasAvatar; gender is a String
 * here, unlike UserForPresentation's Int.
 */
package com.synelin.weezchat.data.network.model.chat.userprofile

import com.fasterxml.jackson.annotation.JsonProperty

data class ShortUser(
    @JsonProperty("pseudo")
    val name: String,
    @JsonProperty("city")
    val city: String,
    @JsonProperty("gender")
    val gender: String,
    @JsonProperty("has_photo")
    val hasAvatar: Boolean,
    @JsonProperty("age")
    val age: Int
)
