package com.synelin.weezchat.domain.exception

/**
 * Base of the errors shown to the user: the message is always present and is what the user sees.
 */
open class AppException(override val message: String, cause: Throwable? = null) : Exception(message, cause)
