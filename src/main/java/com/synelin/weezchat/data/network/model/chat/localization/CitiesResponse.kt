/*
 * Maps a JSON reply whose cities array becomes a list of City, which may be null.
 */
package com.synelin.weezchat.data.network.model.chat.localization

import com.fasterxml.jackson.annotation.JsonProperty

data class CitiesResponse(
    @JsonProperty("cities") val cities: List<City>?
)
