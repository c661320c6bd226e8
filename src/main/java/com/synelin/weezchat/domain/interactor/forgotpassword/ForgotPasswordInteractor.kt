/*
 * Sends a password-recovery request for user input and reports the result through
 * ForgotPasswordModel. The input is optionally checked as an email, then passed to
 * AuthRepository.recoverPassword. On completion a localized confirmation string goes to
 * model.message. Any failure, from the check or from the request, goes through ErrorHandler into
 * model.error.
 */
package com.synelin.weezchat.domain.interactor.forgotpassword

import com.synelin.weezchat.R
import com.synelin.weezchat.core.ext.rx.applyDefaultApiSchedulers
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.authorization.ForgotPasswordModel
import com.synelin.weezchat.domain.repository.AuthRepository
import com.synelin.weezchat.domain.validation.InputValidator
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Named

class ForgotPasswordInteractor @Inject constructor(
    private val authRepository: AuthRepository,
    private val schedulers: SchedulersProvider,
    private val resources: ResourceManager,
    private val model: ForgotPasswordModel,
    @Named("email_validator") private val emailValidator: InputValidator,
    private val errorHandler: ErrorHandler
) {

    /**
     * The check runs inside fromCallable, so if validate throws, the error reaches errorHandler
     * instead of the caller. When isEmailRestricted is false, no validator is used and the raw
     * input is sent. The caller must keep and dispose the returned Disposable.
     */
    fun sendRecoveryMessage(input: String, isEmailRestricted: Boolean): Disposable {
        return Single.fromCallable {
            val validator = if (isEmailRestricted) emailValidator else null
            validator?.validate(input)
            input
        }.flatMapCompletable {
            authRepository.recoverPassword(it)
        }.applyDefaultApiSchedulers(schedulers)
            .subscribe(
                {
                    model.message.accept(resources.getString(R.string.recovery_password_email_sent))
                },
                {
                    errorHandler.handleError(it, model.error)
                }
            )
    }
}
