/*
 * Validates a password and throws InvalidPasswordException with a localized message when the
 * password is empty or blank, or when its length falls outside 5 to 25. getErrorFromInput returns
 * that message, or null when validation passes.
 */
package com.synelin.weezchat.domain.validation

import com.synelin.weezchat.R
import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.domain.exception.InvalidPasswordException
import com.synelin.weezchat.domain.exception.ValidationException
import javax.inject.Inject

class PasswordValidator @Inject constructor(private val resources: ResourceManager) :
    InputValidator {

    @Throws(ValidationException::class)
    override fun validate(value: String?) {
        when {
            value.isNullOrBlank() -> {
                throw InvalidPasswordException(resources.getString(R.string.connexion_password_empty))
            }
            // The bounds are inclusive and are also passed to the message as format arguments, so
            // a range change must touch both places; a 4-char password fails and a 5-char one
            // passes.
            value.length !in 5..25 -> {
                throw InvalidPasswordException(
                    resources.getString(
                        R.string.too_short_password,
                        5,
                        25
                    )
                )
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
