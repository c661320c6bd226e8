package com.synelin.weezchat.domain.dto.common

import com.fasterxml.jackson.annotation.JsonFormat

/**
 * Jackson reads and writes these three registration types as strings, as set by JsonFormat.
 */
@JsonFormat(shape = JsonFormat.Shape.STRING)
enum class RegistrationType {
    EMAIL,
    PHONE,
    FULL
}
