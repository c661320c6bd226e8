/*
 * Carries a user's profile as an immutable data class, with required identity, gender and
 * registration time, nullable description, age, city and avatar, and lists of avatars and hobbies.
 */
package com.synelin.weezchat.domain.dto.user

import com.synelin.weezchat.domain.dto.common.AvatarDto
import com.synelin.weezchat.domain.dto.common.GenderDto
import com.synelin.weezchat.domain.dto.common.HobbyDto
import com.synelin.weezchat.domain.dto.common.TargetGenderDto
import org.joda.time.DateTime

/**
 * Callers may omit avatars, hobbies and operatorId because they have defaults; hasAvatar and
 * isAgeSet are stored apart from avatar and age, with no check between them.
 */
data class UserDto(
    val id: Long,
    val name: String,
    val targetGender: TargetGenderDto,
    val gender: GenderDto,
    val description: String?,
    val age: Int?,
    val registrationDate: DateTime,
    val city: String?,
    val avatar: String?,
    val hasAvatar: Boolean,
    val isReal: Boolean,
    val isAgeSet: Boolean,
    val avatars: List<AvatarDto> = listOf(),
    val hobbies: List<HobbyDto> = listOf(),
    val operatorId: String? = null
)
