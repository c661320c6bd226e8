/*
 * Maps one image from JSON, with a thumbnail URL and a large URL.
 */
package com.synelin.weezchat.data.network.model.chat.common

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only id may be null, while both URLs are required.
 */
data class Image(

        @JsonProperty("id")
        val id: Long?,

        @JsonProperty("thumb")
        val thumbUrl: String,

        @JsonProperty("large")
        val url: String
)
