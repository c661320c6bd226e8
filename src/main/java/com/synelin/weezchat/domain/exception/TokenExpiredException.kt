/*
 * Session failure; SessionErrorHandler answers it by requesting logout, not messaging.
 */
package com.synelin.weezchat.domain.exception

class TokenExpiredException(message: String) : AppException(message)
