/*
 * Email validation failure that ExceptionParser raises for email API codes.
 */
package com.synelin.weezchat.domain.exception

class InvalidEmailException(message: String) : ValidationException(message)
