/*
 * Feeds ExceptionParser server error codes, HTTP error bodies, transport exceptions and local
 * exceptions. For each, the test checks the exact exception class returned and that its message is
 * the expected string resource. The parser uses the app's Jackson mapper and a ResourceManager
 * over the Robolectric application, both created on first use inside a test.
 */
package com.synelin.weezchat

import android.app.Application
import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.data.network.model.core.ApiError
import com.synelin.weezchat.domain.exception.ApiInvalidDataException
import com.synelin.weezchat.domain.exception.AppException
import com.synelin.weezchat.domain.exception.InvalidEmailException
import com.synelin.weezchat.domain.exception.InvalidLoginException
import com.synelin.weezchat.domain.exception.InvalidPasswordException
import com.synelin.weezchat.domain.exception.InvalidPhoneException
import com.synelin.weezchat.domain.exception.LoginException
import com.synelin.weezchat.domain.exception.NotSubscribedException
import com.synelin.weezchat.domain.exception.TokenExpiredException
import com.synelin.weezchat.domain.handlers.ExceptionParser
import com.synelin.weezchat.presentation.di.provider.JacksonProvider
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

/** How server codes and transport failures become the messages and field errors the screens show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExceptionParserTest {

    private val context: Application by lazy { RuntimeEnvironment.getApplication() }
    private val parser by lazy { ExceptionParser(JacksonProvider().get(), ResourceManager(context)) }

    /**
     * Fixed server text, so the asserted messages come from resources, not from the server.
     */
    private fun code(code: Int) = parser.parseError(ApiInvalidDataException(ApiError(code, "server text")))

    /**
     * Compares the exact class, so a subclass would fail, and the message against the resource
     * text.
     */
    private fun assertParsed(type: Class<*>, message: Int, error: AppException) {
        assertEquals(type, error.javaClass)
        assertEquals(context.getString(message), error.message)
    }

    @Test
    fun serverCodesGiveTheFieldErrorOfTheirField() {
        // Codes map to the exception of the field they concern; one class can carry different
        // texts per code, e.g. InvalidLoginException for 109, 301 and 303.
        assertParsed(InvalidPasswordException::class.java, R.string.bad_password, code(108))
        assertParsed(InvalidLoginException::class.java, R.string.bad_login, code(109))
        assertParsed(LoginException::class.java, R.string.account_deleted, code(112))
        assertParsed(InvalidPhoneException::class.java, R.string.validation_invalid_phone_number, code(139))
        assertParsed(InvalidPhoneException::class.java, R.string.validation_unique_phone_number, code(140))
        assertParsed(InvalidEmailException::class.java, R.string.chat_user_validation_unique_email, code(163))
        assertParsed(InvalidLoginException::class.java, R.string.password_recuperation_wrong_email, code(301))
        assertParsed(InvalidLoginException::class.java, R.string.password_recuperation_wrong_email_or_phone, code(303))
        assertParsed(NotSubscribedException::class.java, R.string.retrievedata, code(717))
        assertParsed(TokenExpiredException::class.java, R.string.retrievedata, code(2))
        // An unlisted code becomes a plain AppException with the generic text, keeping the
        // original as cause.
        val unknown = code(999)
        assertParsed(AppException::class.java, R.string.retrievedata, unknown)
        assertEquals(ApiInvalidDataException::class.java, unknown.cause?.javaClass)
    }

    @Test
    fun httpErrorBodiesAreReadForTheirCode() {
        // A 402 response with the given body as JSON.
        fun http(body: String) = HttpException(Response.error<Any>(402, ResponseBody.create(MediaType.parse("application/json"), body)))
        // An error_code read from the body is handled like the same code from an ApiError.
        assertParsed(NotSubscribedException::class.java, R.string.retrievedata,
            parser.parseError(http("""{"data":null,"error_code":717,"message":"not paid"}""")))
        val unreadable = http("<html>bad gateway</html>")
        // An unreadable body yields an AppException whose cause is the HttpException itself.
        assertSame(unreadable, parser.parseError(unreadable).cause)
    }

    @Test
    fun transportAndLocalFailuresGetTheirOwnMessages() {
        val validation = InvalidLoginException("typed")
        // An AppException subclass passes through as the same instance.
        assertSame(validation, parser.parseError(validation))
        // Connection failure, timeout and other IO each get their own text; any other exception
        // gets the forgotten-password error text.
        assertParsed(AppException::class.java, R.string.internetconnexionrequired, parser.parseError(ConnectException()))
        assertParsed(AppException::class.java, R.string.requestexpired, parser.parseError(SocketTimeoutException()))
        assertParsed(AppException::class.java, R.string.retrievedata, parser.parseError(IOException()))
        assertParsed(AppException::class.java, R.string.unknown_error_forgotten_password, parser.parseError(IllegalStateException()))
    }
}
