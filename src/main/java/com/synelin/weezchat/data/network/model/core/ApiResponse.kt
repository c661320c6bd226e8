/*
 * Generic reply envelope holding a typed payload under data plus error_code and message, each
 * nullable.
 */
package com.synelin.weezchat.data.network.model.core

import com.fasterxml.jackson.annotation.JsonProperty

@Suppress("unused")
data class ApiResponse <Data>(
    @JsonProperty("data") val data: Data?,
    @JsonProperty("error_code") val code: Int?,
    @JsonProperty("message") val message: String?
)
