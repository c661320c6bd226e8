/*
 * Converts throwables to AppException and delivers their messages to a relay.
 */
package com.synelin.weezchat.domain.handlers

import com.jakewharton.rxrelay2.Relay
import com.synelin.weezchat.domain.exception.AppException

interface ErrorHandler {
    fun handleError(t: Throwable, messageReceiver: Relay<String>)

    fun parseError(t: Throwable): AppException
}
