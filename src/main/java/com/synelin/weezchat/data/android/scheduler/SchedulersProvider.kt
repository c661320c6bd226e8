package com.synelin.weezchat.data.android.scheduler

import io.reactivex.Scheduler

/**
 * This interface provides access to the Thread Schedulers
 *
 */
interface SchedulersProvider {
    fun ui(): Scheduler
    fun computation(): Scheduler
    fun trampoline(): Scheduler
    fun newThread(): Scheduler
    fun io(): Scheduler

}
