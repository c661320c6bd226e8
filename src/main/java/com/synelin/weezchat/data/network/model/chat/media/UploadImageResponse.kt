/*
 * Reads the reply to an image upload, taking the uploaded Image from the JSON key avatar.
 */
package com.synelin.weezchat.data.network.model.chat.media

import com.fasterxml.jackson.annotation.JsonProperty
import com.synelin.weezchat.data.network.model.chat.common.Image

data class UploadImageResponse(
    @JsonProperty("avatar") val avatar: Image
)
