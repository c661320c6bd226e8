/*
 * Extends Throwable directly, so ExceptionParser wraps it as unknown error.
 */
package com.synelin.weezchat.domain.exception

class UnsupportedCountryException(message: String) : Throwable(message)
