/*
 * Holds one city record read from JSON by Jackson, with each property bound to a snake_case key
 * such as region_short_name or zip.
 */
package com.synelin.weezchat.data.network.model.chat.common

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only country is typed non-nullable, so it is the one field that cannot hold null.
 */
data class City(

        @JsonProperty("id")
        val id: Long?,

        @JsonProperty("region")
        val region: String?,

        @JsonProperty("region_id")
        val regionId: Long?,

        @JsonProperty("region_short_name")
        val regionShort: String?,

        @JsonProperty("country")
        val country: String,

        @JsonProperty("zip")
        val zipCode: String?,

        @JsonProperty("name")
        val name: String?
)
