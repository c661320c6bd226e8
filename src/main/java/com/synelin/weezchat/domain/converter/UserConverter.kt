/*
 * Builds domain DTOs from network user, city, search and interlocutor models. A User can be turned
 * into three views: a light meet-up entry, a full account whose registration type the caller
 * supplies, and a profile DTO. Ages are computed against the current clock, so the same input
 * yields different ages over time. Gender codes go through the shared gender converters, which
 * throw on unexpected codes.
 */
package com.synelin.weezchat.domain.converter

import com.synelin.weezchat.data.network.model.chat.common.City
import com.synelin.weezchat.data.network.model.chat.common.Search
import com.synelin.weezchat.data.network.model.chat.common.User
import com.synelin.weezchat.data.network.model.chat.message.Interlocutor
import com.synelin.weezchat.domain.dto.common.CityDto
import com.synelin.weezchat.domain.dto.common.RegistrationType
import com.synelin.weezchat.domain.dto.common.SearchDto
import com.synelin.weezchat.domain.dto.common.femaleTarget
import com.synelin.weezchat.domain.dto.common.maleTarget
import com.synelin.weezchat.domain.dto.message.InterlocutorInfoDto
import com.synelin.weezchat.domain.dto.user.AccountDto
import com.synelin.weezchat.domain.dto.user.UserDto
import com.synelin.weezchat.domain.dto.user.UserMeetUpDto
import org.joda.time.DateTime
import org.joda.time.Years

/**
 * Throws if the gender code is neither man nor woman. The avatar is reduced to its thumbnail url.
 */
internal fun User.toMeetUpDto(): UserMeetUpDto {
    return UserMeetUpDto(
        id = id,
        name = name,
        avatar = avatar?.thumbUrl,
        onlineColor = lastSeen.toColorDto(),
        gender = gender.toGenderDto()
    )
}

/**
 * The registration date is left null.
 */
internal fun User.toAccountDto(type: RegistrationType): AccountDto {
    // The age is in whole years up to today. The city becomes null when the network city lacks an
    // id or a name. Absent avatars or hobbies become empty collections.
    return AccountDto(
        id = id,
        description = description,
        username = name,
        avatar = avatar?.toDto(),
        age = getYears(birthdate),
        city = city.toDto(),
        registrationDate = null,
        gender = gender.toGenderDto(),
        avatars = avatars?.toDto().orEmpty(),
        hobbies = hobbies?.toDto().orEmpty(),
        email = email,
        phone = phone,
        password = password,
        registrationType = type
    )
}

/**
 * isAgeSet is false only when the age is "00-00"; a null ga_details gives true.
 * hasAvatar needs an avatar with a non-null id.
 */
internal fun User.toDto(): UserDto {
    // Unlike the account view, the avatar here is the full url rather than a DTO and the city is
    // only its name. The hobbies become a list, and isReal is the inverse of isAnimator.
    return UserDto(
        id = id,
        name = name,
        targetGender = targetGender.toTargetGenderDto(),
        gender = gender.toGenderDto(),
        description = description,
        age = getYears(birthdate),
        registrationDate = registrationDate,
        city = city.name,
        avatar = avatar?.url,
        hasAvatar = avatar?.id != null,
        isReal = !isAnimator,
        isAgeSet = ga_details?.age != "00-00",
        avatars = avatars?.toDto().orEmpty(),
        hobbies = hobbies?.toDto()?.toList().orEmpty(),
        operatorId = operatorId
    )
}

/**
 * The id and name are copied into locals so that the null checks can smart-cast them, which
 * properties may not allow.
 */
internal fun City.toDto(): CityDto? {
    val fId = id
    val fName = name
    return if (fId != null && fName != null) {
        CityDto(
                id = fId.toLong(),
                name = fName,
                regionShortName = regionShort
        )
    } else {
        null
    }
}

/**
 * Counts completed years between the birth date and today. A birthday not yet reached this year
 * gives one year fewer than the difference of the year numbers.
 */
private fun getYears(date: DateTime): Int = Years.yearsBetween(date.toLocalDate(), DateTime.now().toLocalDate()).years

/**
 * hasAvatar is a three-way code: 1 targets users with a photo, 0 users without one, and 2 both.
 * Any other value sets neither flag. The target gender is decoded twice, and each decode throws
 * for codes other than 0, 1 or 2.
 */
internal fun Search.toDto(): SearchDto {
    return SearchDto(
        city = city?.toDto(),
        distance = distance,
        minAge = minAge,
        maxAge = maxAge,
        targetMale = targetGender.toTargetGenderDto().maleTarget,
        targetFemale = targetGender.toTargetGenderDto().femaleTarget,
        targetPhoto = hasAvatar == 1 || hasAvatar == 2,
        targetNoPhoto = hasAvatar == 0 || hasAvatar == 2
    )
}

/**
 * Throws if the gender code is unsupported. thumb is the avatar's thumbnail url, or null when
 * there is no avatar.
 */
internal fun Interlocutor.toDto(): InterlocutorInfoDto {
    return InterlocutorInfoDto(
        id = id,
        name = name,
        gender = gender.toGenderDto(),
        thumb = avatar?.thumbUrl
    )
}
