/*
 * Turns any throwable into an AppException through ExceptionParser, pushes that exception's
 * message into the supplied relay, then logs it with its stack. SessionErrorHandler extends it,
 * reusing parseError and the public log.
 */
package com.synelin.weezchat.domain.handlers

import com.jakewharton.rxrelay2.Relay
import com.synelin.weezchat.core.ext.logger
import com.synelin.weezchat.domain.exception.AppException
import org.slf4j.Logger
import javax.inject.Inject

open class BaseErrorHandler @Inject constructor(
    private val parser: ExceptionParser
) : ErrorHandler {

    val log: Logger by logger()

    override fun handleError(t: Throwable, messageReceiver: Relay<String>) {
        val wrappedError = parseError(t)
        messageReceiver.accept(wrappedError.message)
        log.error("error", wrappedError)
    }

    override fun parseError(t: Throwable): AppException = parser.parseError(t)

}
