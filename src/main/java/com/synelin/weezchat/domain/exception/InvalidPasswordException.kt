/*
 * Password validation failure, raised for password-related API error codes.
 */
package com.synelin.weezchat.domain.exception

class InvalidPasswordException(message: String) : ValidationException(message)
