/*
 * ExceptionParser raises it for raw API codes 716 to 718.
 */
package com.synelin.weezchat.domain.exception

class NotSubscribedException(message: String) : AppException(message)
