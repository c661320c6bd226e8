/*
 * Wraps the JSON "users" array of UserForPresentation entries; the list itself is nullable.
 */
package com.synelin.weezchat.data.network.model.chat.userlist

import com.fasterxml.jackson.annotation.JsonProperty

data class UsersForPresentationResponse(
    @JsonProperty("users")
    val users: List<UserForPresentation>?
)
