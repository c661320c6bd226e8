/*
 * Calls getErrorFromInput on each validator with inputs on either side of its limits. The result
 * is compared with the app's string resources, and null means the input is accepted.
 * ResourceManager wraps the Robolectric application, so expected and actual messages come from the
 * same resources.
 */
package com.synelin.weezchat

import android.app.Application
import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.domain.validation.EmailValidator
import com.synelin.weezchat.domain.validation.LoginValidator
import com.synelin.weezchat.domain.validation.PasswordValidator
import com.synelin.weezchat.domain.validation.PhoneValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The input rules of login, registration and forgot password. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ValidatorsTest {

    private val context: Application by lazy { RuntimeEnvironment.getApplication() }
    private val resources by lazy { ResourceManager(context) }

    @Test
    fun emailNeedsTextThenAValidAddress() {
        val validator = EmailValidator(resources)
        // A single space counts as empty, so blank input gets the required message rather than the
        // format one.
        assertEquals(context.getString(R.string.email_required), validator.getErrorFromInput(" "))
        // An address whose domain has no dot gets the format message.
        assertEquals(context.getString(R.string.bad_email_format), validator.getErrorFromInput("demo@example"))
        assertNull(validator.getErrorFromInput("demo@example.com"))
    }

    @Test
    fun loginIsThreeToTwentyFiveCharactersAndNotAPlaceholder() {
        val validator = LoginValidator(resources)
        // A login of only spaces gets the empty message before any length check.
        assertEquals(context.getString(R.string.connexion_login_empty), validator.getErrorFromInput("   "))
        assertEquals(context.getString(R.string.short_login), validator.getErrorFromInput("ab"))
        // 26 characters is over the limit and gets the same short_login text as 2 characters.
        assertEquals(context.getString(R.string.short_login), validator.getErrorFromInput("a".repeat(26)))
        assertNull(validator.getErrorFromInput("abc"))
        assertNull(validator.getErrorFromInput("a".repeat(25)))
        // ChatGirl passes the length check but is refused with the unique_login message.
        assertEquals(context.getString(R.string.unique_login), validator.getErrorFromInput("ChatGirl"))
    }

    @Test
    fun passwordIsFiveToTwentyFiveCharacters() {
        val validator = PasswordValidator(resources)
        // The length message takes the bounds 5 and 25 as format arguments.
        val length = context.getString(R.string.too_short_password, 5, 25)
        assertEquals(context.getString(R.string.connexion_password_empty), validator.getErrorFromInput(""))
        // 4 and 26 characters get the length message; 5 and 25 pass.
        assertEquals(length, validator.getErrorFromInput("abcd"))
        assertEquals(length, validator.getErrorFromInput("a".repeat(26)))
        assertNull(validator.getErrorFromInput("abcde"))
        assertNull(validator.getErrorFromInput("a".repeat(25)))
    }

    @Test
    fun phoneIsEightToElevenCharacters() {
        val validator = PhoneValidator(resources)
        val invalid = context.getString(R.string.validation_invalid_phone_number)
        // null is refused with the same message as a wrong length.
        assertEquals(invalid, validator.getErrorFromInput(null))
        // 7 and 12 characters are refused; 8 and 11 pass.
        assertEquals(invalid, validator.getErrorFromInput("0612345"))
        assertEquals(invalid, validator.getErrorFromInput("061234567890"))
        assertNull(validator.getErrorFromInput("06123456"))
        assertNull(validator.getErrorFromInput("07700900001"))
    }
}
