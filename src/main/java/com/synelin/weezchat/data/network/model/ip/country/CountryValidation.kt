/*
 * Jackson-bound response holding the raw "success" field as a string.
 */
package com.synelin.weezchat.data.network.model.ip.country

import com.fasterxml.jackson.annotation.JsonProperty

data class CountryValidation(
    @JsonProperty("success")
    val result: String
) {
}
