/*
 * Holds a JSON reply that carries one capital City under the key city.
 */
package com.synelin.weezchat.data.network.model.chat.localization

import com.fasterxml.jackson.annotation.JsonProperty

data class CapitalResponse(
    @JsonProperty("city")
    val city: City
)
