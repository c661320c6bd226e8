package com.synelin.weezchat.domain.handlers

import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.exc.MismatchedInputException
import com.fasterxml.jackson.databind.exc.PropertyBindingException
import com.synelin.weezchat.R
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
     * Branch order matters: ValidationException must be returned before the AppException catch-all
     * and the IOException branch.
     */
    fun parseError(t: Throwable): AppException {
        return when {
            // Error bodies that cannot be read or parsed fall back to the generic retrievedata
            // message.
            t is HttpException -> parseErrorCode(getApiError(t), t)
            t is ValidationException -> t
            t is ApiInvalidDataException -> parseErrorCode(t.error, t)
            // Both are IOExceptions, so they must be checked before the generic IOException branch
            t is ConnectException -> AppException(resources.getString(R.string.internetconnexionrequired), t)
            t is SocketTimeoutException -> AppException(resources.getString(R.string.requestexpired), t)
            // Jackson parse errors are IOExceptions too, so any IO failure not matched above shows
            // retrievedata.
            t is JsonMappingException ||
                    t is PropertyBindingException ||
                    t is IOException ||
                    t is MismatchedInputException -> AppException(resources.getString(R.string.retrievedata), t)
            // AppExceptions already produced by this parser pass through unchanged, so parsing
            // twice gives the same result.
            t is AppException -> t
            else -> AppException(resources.getString(R.string.unknown_error_forgotten_password), t)
        }
    }

    /**
     * Returns null when there is no body or it is not a valid ApiError, since any exception here
     * is swallowed.
     */
    private fun getApiError(t: HttpException): ApiError? {
        return try {
            var response: String? = null
            // The error body can be read only once, so it is read into a local string first.
            t.response()?.errorBody()?.let {
                response = it.string()
            }

            // A null response string makes Jackson throw, which the catch turns into null.
            objectMapper.readValue(response, ApiError::class.java)
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Known codes map to typed exceptions without the cause; a null error or an unknown code keeps
     * the cause behind retrievedata.
     */
    private fun parseErrorCode(error: ApiError?, cause: Throwable): AppException {
        return error?.let {
            when (it.code) {
                106 -> InvalidLoginException(resources.getString(R.string.connexion_login_empty))
                107, 108 -> InvalidPasswordException(resources.getString(R.string.bad_password))
                109 -> InvalidLoginException(resources.getString(R.string.bad_login))
                110 -> LoginException(resources.getString(R.string.blocked_account_moderation))
                111 -> LoginException(resources.getString(R.string.unknown_error_sign_in))
                112 -> LoginException(resources.getString(R.string.account_deleted))
                139, 141 -> InvalidPhoneException(resources.getString(R.string.validation_invalid_phone_number))
                140 -> InvalidPhoneException(resources.getString(R.string.validation_unique_phone_number))
                142, 150 -> InvalidLoginException(resources.getString(R.string.unique_login))
                160 -> InvalidPasswordException(resources.getString(R.string.connexion_password_empty))
                162, 164 -> InvalidEmailException(resources.getString(R.string.bad_email_format))
                163 -> InvalidEmailException(resources.getString(R.string.chat_user_validation_unique_email))
                165 -> InvalidEmailException(resources.getString(R.string.email_required))
                145 -> InvalidEmailException(resources.getString(R.string.bad_email_format))
                300, 303 -> InvalidLoginException(resources.getString(R.string.password_recuperation_wrong_email_or_phone))
                301 -> InvalidLoginException(resources.getString(R.string.password_recuperation_wrong_email))
                716, 717, 718 -> NotSubscribedException(resources.getString(R.string.retrievedata))
                // Session codes: SessionErrorHandler turns this exception into a logout.
                2, 3, 5 -> TokenExpiredException(resources.getString(R.string.retrievedata))
                118 -> InvalidPasswordException(resources.getString(R.string.bad_password))
                else -> AppException(resources.getString(R.string.retrievedata), cause)
            }
        } ?: AppException(resources.getString(R.string.retrievedata), cause)
    }

}
