/*
 * Declares blocking calls keyed by a user id, each returning a Completable.
 */
package com.synelin.weezchat.domain.repository

import io.reactivex.Completable

interface BlockRepository {
    fun blockAndReportUser(id: Long): Completable
    fun blockUser(id: Long): Completable
    fun unblockUser(id: Long): Completable
}
