package com.synelin.weezchat.domain.dto.common

/**
 * Target gender choice; ALL stands for both MALE and FEMALE.
 */
enum class TargetGenderDto {
    MALE, FEMALE, ALL
}
