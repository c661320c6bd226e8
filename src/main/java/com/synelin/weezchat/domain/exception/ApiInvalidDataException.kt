/*
 * Carries a parsed ApiError, whose message becomes the throwable's message.
 */
package com.synelin.weezchat.domain.exception

import com.synelin.weezchat.data.network.model.core.ApiError

class ApiInvalidDataException(val error: ApiError) : Throwable(error.message)
