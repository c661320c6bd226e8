/*
 * Open base for field errors; ExceptionParser returns its instances unchanged.
 */
package com.synelin.weezchat.domain.exception

open class ValidationException(message: String) : AppException(message)
