/*
 * Declares the unread count as an Observable, together with a synchronous setter and a Completable
 * sync.
 */
package com.synelin.weezchat.domain.repository

import io.reactivex.Completable
import io.reactivex.Observable

interface UnreadsBadgeRepository {


    fun getUnreadsCount(): Observable<Int>


    fun setUnreadsCount(count: Int)


    fun syncUnreadsCount(): Completable

}
