/*
 * Phone validation failure, raised for phone format, required, uniqueness codes.
 */
package com.synelin.weezchat.domain.exception

class InvalidPhoneException(message: String) : ValidationException(message)
