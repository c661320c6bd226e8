/*
 * Jackson response wrapper whose single conversation key holds one ConversationPreview.
 */
package com.synelin.weezchat.data.network.model.chat.message

import com.fasterxml.jackson.annotation.JsonProperty

data class ConversationLastMessageResponse(

    @JsonProperty("conversation") val conversation: ConversationPreview
)
