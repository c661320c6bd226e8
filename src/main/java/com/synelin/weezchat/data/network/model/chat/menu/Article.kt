/*
 * Models one news article read from JSON; NewsResponse carries a list of these.
 */
package com.synelin.weezchat.data.network.model.chat.menu

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key rubric fills topic, and image is the only field that may be null.
 */
data class Article(
    @JsonProperty("id") val id: String,
    @JsonProperty("rubric") val topic: String,
    @JsonProperty("title") val title: String,
    @JsonProperty("keywords") val keywords: List<String>,
    @JsonProperty("date") val date: Long,
    @JsonProperty("content") val content: String,
    @JsonProperty("image") val image: String?
)
