/*
 * Checks an email input and reports failures as an InvalidEmailException carrying a localized
 * message from ResourceManager. validate throws at the first failed check, and getErrorFromInput
 * turns the result into a nullable message for display.
 */
package com.synelin.weezchat.domain.validation

import com.synelin.weezchat.R
import com.synelin.weezchat.core.ext.isValidEmail
import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.domain.exception.InvalidEmailException
import com.synelin.weezchat.domain.exception.ValidationException
import javax.inject.Inject

class EmailValidator @Inject constructor(private val resources: ResourceManager) : InputValidator {

    @Throws(ValidationException::class)
    override fun validate(value: String?) {
        // Empty or whitespace-only input is caught first, and this check also smart-casts value to
        // non-null for the format check below.
        when {
            value.isNullOrBlank() -> {
                throw InvalidEmailException(resources.getString(R.string.email_required))
            }
            !value.isValidEmail() -> {
                throw InvalidEmailException(resources.getString(R.string.bad_email_format))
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
