/*
 * Wraps the articles array of a news reply, and callers must handle a null list.
 */
package com.synelin.weezchat.data.network.model.chat.menu

import com.fasterxml.jackson.annotation.JsonProperty

data class NewsResponse(
    @JsonProperty("articles")
    val articles: List<Article>?
)
