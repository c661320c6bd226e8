/*
 * Translates between the API's integer gender codes and the GenderDto and TargetGenderDto enums in
 * both directions. Decoding a user's own gender accepts only the man and woman codes. A target
 * gender also accepts the zero code, as ALL. Any other integer throws
 * UnsupportedOperationException. Encoding uses exhaustive when expressions over the enums, so it
 * has no failure branch.
 */
package com.synelin.weezchat.domain.converter

import com.synelin.weezchat.domain.dto.common.GenderDto
import com.synelin.weezchat.domain.dto.common.TargetGenderDto

internal fun Int.toGenderDto(): GenderDto {
    return when (this) {
        Gender.MAN_ID -> GenderDto.MAN
        Gender.WOMAN_ID -> GenderDto.WOMAN
        else -> throw UnsupportedOperationException("No Gender supported for $this")
    }
}

internal fun Int.toTargetGenderDto(): TargetGenderDto {
    return when (this) {
        Gender.MAN_ID -> TargetGenderDto.MALE
        Gender.WOMAN_ID -> TargetGenderDto.FEMALE
        Gender.OTHER_ID -> TargetGenderDto.ALL
        else -> throw UnsupportedOperationException("No Gender supported for $this")
    }
}

internal fun GenderDto.toApi(): Int {
    return when(this) {
        GenderDto.MAN -> Gender.MAN_ID
        GenderDto.WOMAN -> Gender.WOMAN_ID
    }
}

internal fun TargetGenderDto.toApi(): Int {
    return when(this) {
        TargetGenderDto.MALE -> Gender.MAN_ID
        TargetGenderDto.FEMALE -> Gender.WOMAN_ID
        TargetGenderDto.ALL -> Gender.OTHER_ID
    }
}
