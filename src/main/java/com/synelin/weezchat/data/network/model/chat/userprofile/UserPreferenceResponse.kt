/*
 * The JSON "options" object is read into a Search value named search.
 */
package com.synelin.weezchat.data.network.model.chat.userprofile

import com.fasterxml.jackson.annotation.JsonProperty
import com.synelin.weezchat.data.network.model.chat.common.Search

data class UserPreferenceResponse(
    @JsonProperty("options")
    val search: Search
)
