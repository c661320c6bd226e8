/*
 * Turns a TargetGenderDto into two Boolean flags, and JvmName sets the Java class name to
 * TargetGenderDtoKt. MALE sets only maleTarget, FEMALE sets only femaleTarget, and ALL sets both.
 */
@file:JvmName("TargetGenderDtoKt")

package com.synelin.weezchat.domain.dto.common

val TargetGenderDto.maleTarget: Boolean
    get() = this == TargetGenderDto.MALE || this == TargetGenderDto.ALL

val TargetGenderDto.femaleTarget: Boolean
    get() = this == TargetGenderDto.FEMALE || this == TargetGenderDto.ALL
