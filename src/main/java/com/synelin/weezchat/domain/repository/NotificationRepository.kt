/*
 * Declares updating the push token, whose parameter defaults to null.
 */
package com.synelin.weezchat.domain.repository

import io.reactivex.Completable

interface NotificationRepository {
    fun updatePushToken(token: String? = null): Completable
}
