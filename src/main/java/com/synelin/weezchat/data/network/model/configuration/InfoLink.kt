/*
 * Pairs a key with a URL, read from the JSON fields key and link.
 */
package com.synelin.weezchat.data.network.model.configuration

import com.fasterxml.jackson.annotation.JsonProperty

data class InfoLink(
    @JsonProperty("key")
    val key: String,
    @JsonProperty("link")
    val url: String
)
