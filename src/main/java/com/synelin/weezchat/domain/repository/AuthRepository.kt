/*
 * Declares authentication as RxJava Completables that signal only success or failure: login,
 * registration, logout and password recovery, plus a synchronous logged-in flag.
 */
package com.synelin.weezchat.domain.repository

import com.synelin.weezchat.domain.dto.common.GenderDto
import io.reactivex.Completable

interface AuthRepository {
    fun login(login: String, password: String): Completable
    fun register(
        email: String?,
        phone: String?,
        password: String,
        gender: GenderDto,
        token: String
    ): Completable

    fun logout(): Completable
    val isLogged: Boolean
    fun recoverPassword(sendTo: String): Completable
}
