/*
 * Validates a login and throws InvalidLoginException with a localized message at the first failing
 * check: empty or blank input, a length out of range, or a reserved placeholder name.
 * getErrorFromInput turns the result into a nullable error string.
 */
package com.synelin.weezchat.domain.validation

import com.synelin.weezchat.R
import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.domain.exception.InvalidLoginException
import com.synelin.weezchat.domain.exception.ValidationException
import javax.inject.Inject

class LoginValidator @Inject constructor(private val resources: ResourceManager) : InputValidator {

    @Throws(ValidationException::class)
    override fun validate(value: String?) {
        when {
            value.isNullOrBlank() -> {
                throw InvalidLoginException(resources.getString(R.string.connexion_login_empty))
            }
            // Length counts chars and both bounds are inclusive, so "abc" (3) passes and "ab" (2)
            // fails.
            value.length !in 3..25 -> {
                throw InvalidLoginException(resources.getString(R.string.short_login))
            }
            // The comparison ignores case, so "ChatBoy" is rejected just like "chatboy".
            LOGIN_PLACEHOLDER_OPTIONS.any { value.equals(it, true) } -> {
                throw InvalidLoginException(resources.getString(R.string.unique_login))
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

    companion object {
        val LOGIN_PLACEHOLDER_OPTIONS = listOf(
            "chatboy", "chatgirl", "conversationboy", "conversationgirl"
        )
    }
}
