/*
 * Implements SchedulersProvider by handing back the standard RxJava and RxAndroid schedulers, so
 * callers choose threads through the interface instead of the static factories.
 */
package com.synelin.weezchat.data.android.scheduler

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * This class provides the access to Thread Schedulers in Android
 *
 */
class AppSchedulers @Inject constructor() : SchedulersProvider {
    override fun ui(): Scheduler = AndroidSchedulers.mainThread()

    override fun computation(): Scheduler = Schedulers.computation()

    /**
     * Trampoline queues work on the calling thread and runs it there in order, without switching
     * threads.
     */
    override fun trampoline(): Scheduler = Schedulers.trampoline()

    override fun newThread(): Scheduler = Schedulers.newThread()

    override fun io(): Scheduler = Schedulers.io()
}
