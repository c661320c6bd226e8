/*
 * Maps one hobby entry from JSON, with its id, name and a selected flag.
 */
package com.synelin.weezchat.data.network.model.chat.common

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All three fields are non-nullable.
 */
data class Hobby(

        @JsonProperty("id")
        val id: Int,

        @JsonProperty("name")
        val name: String,

        @JsonProperty("selected")
        val selected: Boolean
)
