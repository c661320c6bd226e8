/*
 * Describes one city read from JSON, where the key zip fills zipcode and short_name fills
 * shortName.
 */
package com.synelin.weezchat.data.network.model.chat.localization

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only zipcode and shortName may be null.
 */
data class City(
    @JsonProperty("id") val id: Long,
    @JsonProperty("zip") val zipcode: String?,
    @JsonProperty("name") val name: String,
    @JsonProperty("short_name") val shortName: String?
)
