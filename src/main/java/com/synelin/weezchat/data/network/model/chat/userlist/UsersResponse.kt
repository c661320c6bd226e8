/*
 * Binds the JSON "users" array to common User objects; the list is nullable.
 */
package com.synelin.weezchat.data.network.model.chat.userlist

import com.fasterxml.jackson.annotation.JsonProperty
import com.synelin.weezchat.data.network.model.chat.common.User

data class UsersResponse(
    @JsonProperty("users")
    val users: List<User>?
)
