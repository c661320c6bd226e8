/*
 * Describes a chat user read from JSON by Jackson: each property is bound to a snake_case key
 * through @JsonProperty, so several Kotlin names differ from the keys on the wire, such as
 * nickname to name, looking_for to targetGender, under_your_blacklist to blocked and operator to
 * operatorId.
 */
package com.synelin.weezchat.data.network.model.chat.common

import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * As a data class, equals, hashCode and toString cover every constructor field, including
 * password, sb_token and the avatars and hobbies lists.
 */
data class User(
    @JsonProperty("id")
    val id: Long,
    @JsonProperty("nickname")
    val name: String,
    @JsonProperty("password")
    val password: String?,
    @JsonProperty("gender")
    val gender: Int,
    @JsonProperty("looking_for")
    val targetGender: Int,
    @JsonProperty("birthdate")
    val birthdate: DateTime,
    @JsonProperty("date_online")
    val lastSeen: DateTime,
    @JsonProperty("registration_date")
    val registrationDate: DateTime,
    @JsonProperty("is_animator")
    val isAnimator: Boolean,
    @JsonProperty("is_moderator")
    val isModerator: Boolean,
    @JsonProperty("ga_details")
    val ga_details: GADetails?,
    @JsonProperty("city")
    val city: City,
    @JsonProperty("description")
    val description: String?,
    @JsonProperty("email")
    val email: String?,
    @JsonProperty("phone")
    val phone: String?,
    @JsonProperty("under_your_blacklist")
    val blocked: Boolean,
    @JsonProperty("sb_token")
    val sb_token: String?,
    @JsonProperty("search")
    val search: Search?,
    @JsonProperty("avatar")
    val avatar: Image?,
    @JsonProperty("avatars")
    val avatars: List<Image>?,
    @JsonProperty("hobbies")
    val hobbies: List<Hobby>?,
    @JsonProperty("operator")
    val operatorId: String?
)
