/*
 * Parses errors exactly like BaseErrorHandler, but a TokenExpiredException triggers a logout
 * request instead of a message; every other error still sends its text to the relay.
 */
package com.synelin.weezchat.domain.handlers

import com.jakewharton.rxrelay2.Relay
import com.synelin.weezchat.domain.exception.TokenExpiredException
import com.synelin.weezchat.domain.interactor.LogoutInteractor
import javax.inject.Inject

class SessionErrorHandler @Inject constructor(
    parser: ExceptionParser,

    private val logoutInteractor: LogoutInteractor
) : BaseErrorHandler(parser) {

    override fun handleError(t: Throwable, messageReceiver: Relay<String>) {
        val wrappedError = parseError(t)
        log.error("error", "$wrappedError: ${wrappedError.message}")
        // Codes such as GL_USERAUTH_INVALID therefore never reach the relay.
        if (wrappedError is TokenExpiredException) {
            logoutInteractor.requestLogout()
        } else {
            messageReceiver.accept(wrappedError.message)
        }
    }

}
