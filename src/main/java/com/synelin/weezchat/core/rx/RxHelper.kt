package com.synelin.weezchat.core.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Keeps disposables grouped by tag, so one screen or list can cancel its own subscriptions
 * without touching the others. Disposables added without a tag go away only with unsubscribeAll.
 */
class RxHelper {

    private val untagged = CompositeDisposable()
    private val tagged = HashMap<String, CompositeDisposable>()

    @Synchronized
    fun add(disposable: Disposable) {
        untagged.add(disposable)
    }

    /**
     * Returns null when the disposable could not be tracked; it is then disposed at once.
     */
    @Synchronized
    fun add(tag: String, disposable: Disposable): Disposable? =
        disposable.takeIf { tagged.getOrPut(tag) { CompositeDisposable() }.add(it) }

    @Synchronized
    fun unsubscribeBy(tag: String) {
        tagged.remove(tag)?.dispose()
    }

    /**
     * Clears rather than disposes the untagged group, so the helper can be used again afterwards.
     */
    @Synchronized
    fun unsubscribeAll() {
        untagged.clear()
        tagged.values.forEach { it.dispose() }
        tagged.clear()
    }
}
