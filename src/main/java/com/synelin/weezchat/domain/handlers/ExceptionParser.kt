/*
 * Maps throwables from networking, JSON parsing and validation into an AppException whose message
 * is a localized string from ResourceManager. parseError picks a branch by type; HTTP failures
 * first go through getApiError, which reads the error body with the injected ObjectMapper, and
 * then, like ApiInvalidDataException, through parseErrorCode. That step turns known ApiErrorCode
 * values into typed exceptions and anything else into a plain AppException. The parser keeps no
 * state besides its two injected dependencies.
 */
package com.synelin.weezchat.domain.handlers

import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.exc.MismatchedInputException
import com.fasterxml.jackson.databind.exc.PropertyBindingException
import com.synelin.weezchat.R
import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.data.network.model.chat.common.ApiErrorCode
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
import com.synelin.weezchat.domain.exception.ValidationException
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import javax.inject.Inject

class ExceptionParser @Inject constructor(
    private val objectMapper: ObjectMapper,
    private val resources: ResourceManager
) {

    /**
     * The first matching condition wins, so specific network and typed cases are chosen before the
     * broad IOException and AppException checks.
     */
    fun parseError(t: Throwable): AppException {
        return when {
            // An unreadable body gives a null ApiError, yielding the generic retrievedata message.
            t is HttpException -> parseErrorCode(getApiError(t), t)
            t is ValidationException -> t
            // ApiInvalidDataException extends Throwable, not AppException, so without this branch
            // it would reach else and lose its code.
            t is ApiInvalidDataException -> parseErrorCode(t.error, t)
            // Both are IOExceptions, so they must be checked before the generic IOException branch
            t is ConnectException -> AppException(resources.getString(R.string.internetconnexionrequired), t)
            t is SocketTimeoutException -> AppException(resources.getString(R.string.requestexpired), t)
            // Any remaining IOException, Jackson mapping failures included, shares retrievedata
            // and keeps the original as cause.
            t is JsonMappingException ||
                    t is PropertyBindingException ||
                    t is IOException ||
                    t is MismatchedInputException -> AppException(resources.getString(R.string.retrievedata), t)
            // Other AppExceptions, such as LoginException, pass through; everything else gets
            // unknown_error_forgotten_password.
            t is AppException -> t
            else -> AppException(resources.getString(R.string.unknown_error_forgotten_password), t)
        }
    }

    private fun getApiError(t: HttpException): ApiError? {
        return try {
            var response: String? = null
            // string() consumes the OkHttp body, so it can be read once; response stays null
            // without an error body.
            t.response()?.errorBody()?.let {
                response = it.string()
            }

            objectMapper.readValue(response, ApiError::class.java)
        } catch (exception: Exception) {
            // Read or parse failures are swallowed here rather than propagated.
            null
        }
    }

    /**
     * Mapped codes yield typed exceptions holding only the localized message, no cause; unmatched
     * codes and a null error keep the cause. Example: USER_EMAIL_UNIQUE gives
     * InvalidEmailException with chat_user_validation_unique_email.
     */
    private fun parseErrorCode(error: ApiError?, cause: Throwable): AppException {
        return error?.let {
            when (it.code) {
                ApiErrorCode.USER_LOGIN_PSEUDO_WRONG -> InvalidLoginException(resources.getString(R.string.connexion_login_empty))
                ApiErrorCode.USER_LOGIN_PASSWORD_REQUIRED, ApiErrorCode.USER_LOGIN_PASSWORD_WRONG -> InvalidPasswordException(resources.getString(R.string.bad_password))
                ApiErrorCode.USER_LOGIN_PSEUDO_PASSWORD_WRONG -> InvalidLoginException(resources.getString(R.string.bad_login))
                ApiErrorCode.USER_LOGIN_USER_BANNED -> LoginException(resources.getString(R.string.blocked_account_moderation))
                ApiErrorCode.USER_LOGIN_USER_UNREGISTERED -> LoginException(resources.getString(R.string.unknown_error_sign_in))
                ApiErrorCode.USER_LOGIN_USER_REMOVED -> LoginException(resources.getString(R.string.account_deleted))
                ApiErrorCode.USER_PHONE_NUMBER_INVALID_FORMAT, ApiErrorCode.USER_PHONE_NUMBER_REQUIRED -> InvalidPhoneException(resources.getString(R.string.validation_invalid_phone_number))
                ApiErrorCode.USER_PHONE_NUMBER_UNIQUE -> InvalidPhoneException(resources.getString(R.string.validation_unique_phone_number))
                ApiErrorCode.USER_PSEUDO_INVALID, ApiErrorCode.USER_PSEUDO_UNIQUE -> InvalidLoginException(resources.getString(R.string.unique_login))
                ApiErrorCode.USER_PASSWORD_REQUIRED -> InvalidPasswordException(resources.getString(R.string.connexion_password_empty))
                ApiErrorCode.USER_EMAIL_WRONG_FORMAT, ApiErrorCode.USER_EMAIL_TOO_LONG -> InvalidEmailException(resources.getString(R.string.bad_email_format))
                ApiErrorCode.USER_EMAIL_UNIQUE -> InvalidEmailException(resources.getString(R.string.chat_user_validation_unique_email))
                ApiErrorCode.USER_EMAIL_REQUIRED -> InvalidEmailException(resources.getString(R.string.email_required))
                ApiErrorCode.USER_EMAIL_INVALID -> InvalidEmailException(resources.getString(R.string.bad_email_format))
                ApiErrorCode.EMAIL_EMAIL_OR_PHONE_NUMBER_REQUIRED, ApiErrorCode.EMAIL_PHONENUMBER_NOT_FOUND -> InvalidLoginException(resources.getString(R.string.password_recuperation_wrong_email_or_phone))
                ApiErrorCode.EMAIL_EMAIL_NOT_FOUND -> InvalidLoginException(resources.getString(R.string.password_recuperation_wrong_email))
                // Codes 716, 717 and 718 all give NotSubscribedException with retrievedata.
                716, 717, 718 -> NotSubscribedException(resources.getString(R.string.retrievedata))
                // These three codes become TokenExpiredException, which SessionErrorHandler
                // answers with logout.
                ApiErrorCode.GL_ACCESS_FORBIDDEN, ApiErrorCode.GL_REQUIRED_PARAMETER_MISSING, ApiErrorCode.GL_USERAUTH_INVALID -> TokenExpiredException(resources.getString(R.string.retrievedata))
                ApiErrorCode.USER_REMOVE_WRONG_PASSWORD -> InvalidPasswordException(resources.getString(R.string.bad_password))
                else -> AppException(resources.getString(R.string.retrievedata), cause)
            }
        } ?: AppException(resources.getString(R.string.retrievedata), cause)
    }

}
