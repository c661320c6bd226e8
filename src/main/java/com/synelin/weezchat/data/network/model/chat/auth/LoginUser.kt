package com.synelin.weezchat.data.network.model.chat.auth

import com.fasterxml.jackson.annotation.JsonProperty
import com.synelin.weezchat.data.network.model.chat.common.User

/**
 * @property operator String.
 * @property userAuthId String.
 * @property user User.
 */
data class LoginUser(@JsonProperty("operator")
                     val operator: String,
                     @JsonProperty("userauth")
                     val userAuthId: String,
                     @JsonProperty("user")
                     val user: User)
