/*
 * Runs the signup screen's logic: it checks fields as the user types, sends the registration
 * request, and pushes every outcome into RegistrationModel relays that the UI observes. Which
 * fields are checked depends on `type`, taken from the saved configuration when the instance is
 * built. register chains local validation, token encryption, the API call and a push-token update
 * in that order, so a failure at any step skips the remaining steps and goes to the error
 * consumer. The click handlers only log analytics events.
 */
package com.synelin.weezchat.domain.interactor.registration

import com.synelin.weezchat.core.ext.rx.applyDefaultApiSchedulers
import com.synelin.weezchat.core.ext.rx.applyNextScreenLoadingTransformer
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.analytics.AdjustRepository
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.dto.common.GenderDto
import com.synelin.weezchat.domain.dto.common.RegistrationType
import com.synelin.weezchat.domain.exception.InvalidEmailException
import com.synelin.weezchat.domain.exception.InvalidPasswordException
import com.synelin.weezchat.domain.exception.InvalidPhoneException
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.interactor.auth.AuthCipher
import com.synelin.weezchat.domain.model.view.authorization.registration.RegistrationModel
import com.synelin.weezchat.domain.repository.AuthRepository
import com.synelin.weezchat.domain.repository.ConfigurationRepository
import com.synelin.weezchat.domain.repository.NotificationRepository
import com.synelin.weezchat.domain.validation.InputValidator
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named

/**
 * configRepository is a plain parameter, not a property, because it is only read once to set
 * `type`.
 */
class RegistrationInteractor @Inject constructor(private val authRepository: AuthRepository,
                                                 configRepository: ConfigurationRepository,
                                                 private val authCipher: AuthCipher,
                                                 private val model: RegistrationModel,
                                                 private val schedulers: SchedulersProvider,
                                                 private val errorHandler: ErrorHandler,
                                                 private val adjustRepository: AdjustRepository,
                                                 private val firebaseRepository: FirebaseRepository,
                                                 private val notificationRepository: NotificationRepository,
                                                 @Named("email_validator") private val emailValidator: InputValidator,
                                                 @Named("phone_validator") private val phoneValidator: InputValidator,
                                                 @Named("password_validator") private val passwordValidator: InputValidator) {

    /**
     * Read once when the instance is built, so later configuration changes do not reach it; get()
     * throws if no configuration has been saved.
     */
    val type = configRepository.getConfiguration().get().registrationType
    /**
     * Validation runs inside fromAction, so an exception it throws becomes an error signal instead
     * of escaping to the caller. Single.defer holds back token encryption until validation has
     * passed. The value returned is the Disposable from subscribe.
     */
    fun register(
        gender: GenderDto,
        email: String?,
        phone: String?,
        password: String
    ) = Completable.fromAction { validateInput(email, phone, password) }
        .andThen(Single.defer { authCipher.encryptRegistrationToken() })
        .flatMapCompletable { token -> callApi(gender, email, phone, password, token) }
        .andThen(notificationRepository.updatePushToken())
        .doOnSubscribe { firebaseRepository.onSignupSaveClick() }
        .applyDefaultApiSchedulers(schedulers)
        .subscribe({
            // Reached only after validation, the API call and the push-token update have all
            // completed.
            adjustRepository.signup()
            firebaseRepository.onSignupSuccess()
            model.success.accept(Unit)
        }, { error ->
            when (val e = errorHandler.parseError(error)) {
                is InvalidPasswordException -> {
                    // Field-level exceptions go to the matching input relay with their message.
                    // Any other error is passed to errorHandler.handleError in its raw, unparsed
                    // form, together with the general error relay.
                    firebaseRepository.onSignupFieldError(FirebaseRepository.RegistrationField.PASSWORD)
                    model.passwordInputError.accept(e.message)
                }
                is InvalidEmailException -> {
                    firebaseRepository.onSignupFieldError(FirebaseRepository.RegistrationField.EMAIL)
                    model.emailInputError.accept(e.message)
                }
                is InvalidPhoneException -> {
                    firebaseRepository.onSignupFieldError(FirebaseRepository.RegistrationField.PHONE)
                    model.phoneInputError.accept(e.message)
                }
                else -> errorHandler.handleError(error, model.error)
            }
        })

    fun onEmailInputChanged(email: String?) {
        // Email is checked only in EMAIL or FULL mode. In PHONE mode, typing in the email field
        // changes nothing.
        when (type) {
            RegistrationType.EMAIL, RegistrationType.FULL -> {
                val error = emailValidator.getErrorFromInput(email)
                // An empty string stands for "no error", and the UI reads it as clearing the
                // message.
                model.emailInputError.accept(error ?: "")
                model.inputState.apply {
                    val newState = value.copy(
                        email = error.isNullOrBlank()
                    )
                    if (newState != value) accept(newState)
                }
            }
            else -> {}
        }
    }

    fun onPhoneInputChanged(phone: String?) {
        when (type) {
            // Mirrors the email handler but applies in PHONE or FULL mode.
            RegistrationType.PHONE, RegistrationType.FULL -> {
                val error = phoneValidator.getErrorFromInput(phone)
                model.phoneInputError.accept(error ?: "")
                model.inputState.apply {
                    val newState = value.copy(
                        phone = error.isNullOrBlank()
                    )
                    if (newState != value) accept(newState)
                }
            }
            else -> {}
        }
    }

    fun onPasswordInputChanged(password: String?) {
        // Password is checked in every registration type.
        val error = passwordValidator.getErrorFromInput(password)
        model.passwordInputError.accept(error ?: "")
        model.inputState.apply {
            val newState = value.copy(
                password = error.isNullOrBlank()
            )
            if (newState != value) accept(newState)
        }
    }

    /**
     * If a validator throws, the checks after it are skipped. In FULL mode, a bad email stops the
     * run before phone and password are checked.
     */
    private fun validateInput(
        email: String?,
        phone: String?,
        password: String
    ) {
        when (type) {
            RegistrationType.EMAIL -> emailValidator.validate(email)
            RegistrationType.PHONE -> phoneValidator.validate(phone)
            RegistrationType.FULL -> {
                emailValidator.validate(email)
                phoneValidator.validate(phone)
            }
            else -> {}
        }
        passwordValidator.validate(password)
    }

    /**
     * The loading transformer wraps only the network request, so validation and token encryption
     * happen outside whatever it does to model.loading.
     */
    private fun callApi(
        gender: GenderDto,
        email: String?,
        phone: String?,
        password: String,
        token: String
    ) = authRepository
        .register(email, phone, password, gender, token)
        .applyNextScreenLoadingTransformer(model.loading)

    /**
     * This and the handlers below only record analytics events and change no model state.
     */
    fun onGenderSelectionClick() {
        firebaseRepository.onSignupGenderSelectionClick()
    }

    fun onEmailClick() {
        firebaseRepository.onSignupFieldClick(FirebaseRepository.RegistrationField.EMAIL)
    }

    fun onPhoneClick() {
        firebaseRepository.onSignupFieldClick(FirebaseRepository.RegistrationField.PHONE)
    }

    fun onPasswordClick() {
        firebaseRepository.onSignupFieldClick(FirebaseRepository.RegistrationField.PASSWORD)
    }
}
