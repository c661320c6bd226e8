/*
 * Binds the JSON "showPopup" boolean to the property show.
 */
package com.synelin.weezchat.data.network.model.chat.userprofile

import com.fasterxml.jackson.annotation.JsonProperty

data class ShowUploadPhotoPopupResponse(
    @JsonProperty("showPopup")
    val show: Boolean
)
