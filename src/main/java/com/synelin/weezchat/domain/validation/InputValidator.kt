/*
 * Contract for field validators: validate throws ValidationException, and getErrorFromInput
 * returns the message of that exception or null.
 */
package com.synelin.weezchat.domain.validation

import com.synelin.weezchat.domain.exception.ValidationException

interface InputValidator {
    @Throws(ValidationException::class)
    fun validate(value: String?)

    fun getErrorFromInput(value: String?): String?
}
