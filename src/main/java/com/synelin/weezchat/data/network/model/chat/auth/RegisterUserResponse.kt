package com.synelin.weezchat.data.network.model.chat.auth

import com.fasterxml.jackson.annotation.JsonProperty
import com.synelin.weezchat.data.network.model.chat.common.User

/**
 * @property userAuthId String.
 * @property user User.
 */
data class RegisterUserResponse(@JsonProperty("userauth")
                    val userAuthId: String,
                                @JsonProperty("user")
                    val user: User)
