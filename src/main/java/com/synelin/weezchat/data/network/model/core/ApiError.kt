/*
 * Models an API error from the JSON keys error_code and message, with message defaulting to
 * Unspecified.
 */
package com.synelin.weezchat.data.network.model.core

import com.fasterxml.jackson.annotation.JsonProperty

data class ApiError(
    @JsonProperty("error_code") val code: Int,
    @JsonProperty("message") val message: String = "Unspecified"
)
