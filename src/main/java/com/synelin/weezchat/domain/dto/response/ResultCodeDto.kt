/*
 * Holds a result code; only a non-null, non-zero code counts as an error.
 */
package com.synelin.weezchat.domain.dto.response

data class ResultCodeDto(val resultCode: Int?) {
    val hasError = resultCode != null && resultCode != 0
}
