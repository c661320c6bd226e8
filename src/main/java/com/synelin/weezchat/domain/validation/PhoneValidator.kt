/*
 * Validates a phone number by presence and length only, and throws InvalidPhoneException with the
 * same localized message for both failures. getErrorFromInput returns that message, or null when
 * the input is valid.
 */
package com.synelin.weezchat.domain.validation

import com.synelin.weezchat.R
import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.domain.exception.InvalidPhoneException
import com.synelin.weezchat.domain.exception.ValidationException
import javax.inject.Inject

class PhoneValidator @Inject constructor(private val resources: ResourceManager) : InputValidator {

    @Throws(ValidationException::class)
    override fun validate(value: String?) {
        when {
            value.isNullOrBlank() -> {
                throw InvalidPhoneException(resources.getString(R.string.validation_invalid_phone_number))
            }
            // Only the character count is checked, inclusively from 8 to 11, so "0612345678" (10)
            // passes and every character counts, whether or not it is a digit.
            value.length !in 8..11 -> {
                throw InvalidPhoneException(resources.getString(R.string.validation_invalid_phone_number))
            }
        }
    }

    override fun getErrorFromInput(value: String?): String? {
        return try {
            validate(value)
            null
        } catch (e: ValidationException){
            e.message
        }
    }
}
