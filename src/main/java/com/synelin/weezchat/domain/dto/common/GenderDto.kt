/*
 * Two gender constants, MAN and WOMAN, with no extra data.
 */
package com.synelin.weezchat.domain.dto.common

enum class GenderDto {
    MAN, WOMAN
}
