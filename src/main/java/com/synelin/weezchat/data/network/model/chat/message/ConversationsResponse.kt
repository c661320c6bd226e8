/*
 * Response wrapper for the conversation list, whose conversations key may be null.
 */
package com.synelin.weezchat.data.network.model.chat.message

import com.fasterxml.jackson.annotation.JsonProperty

data class ConversationsResponse(

    @JsonProperty("conversations") val conversations: List<ConversationPreview>?
)
