/*
 * Drives the login screen by checking the password, encrypting it with AuthCipher, calling the
 * auth repository and refreshing the push token, then reports success or a sorted error through
 * LoginModel's relays. The input-change handlers keep LoginModel.inputState, a pair of flags for a
 * filled login and a valid password, current without emitting the same value twice.
 */
package com.synelin.weezchat.domain.interactor.auth

import com.synelin.weezchat.core.ext.rx.applyNextScreenLoadingTransformer
import com.synelin.weezchat.domain.analytics.AdjustRepository
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.exception.InvalidLoginException
import com.synelin.weezchat.domain.exception.InvalidPasswordException
import com.synelin.weezchat.domain.exception.LoginException
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.authorization.LoginModel
import com.synelin.weezchat.domain.repository.AuthRepository
import com.synelin.weezchat.domain.repository.NotificationRepository
import com.synelin.weezchat.domain.validation.InputValidator
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Named

class LoginInteractor @Inject internal constructor(
    private val authRepository: AuthRepository,
    private val authCipher: AuthCipher,
    private val loginModel: LoginModel,
    private val errorHandler: ErrorHandler,
    private val adjustRepository: AdjustRepository,
    private val firebaseRepository: FirebaseRepository,
    private val notificationRepository: NotificationRepository,
    @Named("password_validator")
    private val passwordValidator: InputValidator
) {

    /**
     * The steps run strictly in order, and the success actions fire only after the push token
     * update also completes, so a failure there takes the error branch. The caller owns the
     * returned Disposable.
     */
    fun login(login: String?, password: String?): Disposable {
        return validateInput(login, password)
            .andThen(Single.defer {
                authCipher.encryptPassword(password!!)
                    .map { encryptedPass -> (login!! to encryptedPass) }
            })
            .flatMapCompletable { (login, encryptedPass) ->
                callLoginApi(login, encryptedPass)
            }.andThen(notificationRepository.updatePushToken()).subscribe({
                adjustRepository.login()
                firebaseRepository.onLoginSuccess()
                loginModel.success.accept(Unit)
            }, {
                // Parsed password and login errors go to their field relays, and a parsed
                // LoginException goes to the message relay; anything else is passed on as the
                // original throwable.
                when (val error = errorHandler.parseError(it)) {
                    is InvalidPasswordException -> {
                        loginModel.passwordInputError.accept(error.message)
                    }
                    is InvalidLoginException -> {
                        loginModel.loginInputError.accept(error.message)
                    }
                    is LoginException -> {
                        loginModel.message.accept(error.message)
                    }
                    else -> {
                        errorHandler.handleError(it, loginModel.error)
                    }
                }
            })
    }

    /**
     * Only the password is checked, and any exception from validate becomes this Completable's
     * error.
     */
    private fun validateInput(login: String?, password: String?) = Completable.fromAction {
        passwordValidator.validate(password)
    }

    fun onLoginInputChanged(login: String?) {
        loginModel.inputState.apply {
            // first is true when the login holds non-blank text, and the relay is fed only when
            // the pair actually changes.
            val newValue = value.copy(first = !login.isNullOrBlank())
            if (newValue != value)
                accept(newValue)
        }
    }

    fun onPasswordInputChanged(password: String?) {
        val error = passwordValidator.getErrorFromInput(password)
        // A null error is sent as an empty string so the field's earlier error is cleared.
        loginModel.passwordInputError.accept(error ?: "")
        loginModel.inputState.apply {
            val newValue = value.copy(second = error.isNullOrBlank())
            if (newValue != value)
                accept(newValue)
        }
    }

    private fun callLoginApi(login: String, encryptedPass: String) =
        authRepository.login(login, encryptedPass)
            .applyNextScreenLoadingTransformer(loginModel.loading)
}
