// Stand-in for paging-rxjava2's RxPagedListBuilder: emits a PagedList built on the fetch scheduler, and a new one each time its data source is invalidated.
package androidx.paging

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor

class RxPagedListBuilder<Key, Value>(
    private val dataSourceFactory: DataSource.Factory<Key, Value>,
    private val config: PagedList.Config
) {
    private var fetchScheduler: Scheduler = Schedulers.io()
    private var notifyScheduler: Scheduler = AndroidSchedulers.mainThread()

    /** Where data is loaded and lists are built. */
    fun setFetchScheduler(scheduler: Scheduler) = apply { fetchScheduler = scheduler }

    /** Where lists are delivered and tell their observers of new data. */
    fun setNotifyScheduler(scheduler: Scheduler) = apply { notifyScheduler = scheduler }

    fun buildObservable(): Observable<PagedList<Value>> {
        val fetchExecutor = Executor { fetchScheduler.scheduleDirect(it) }
        val notifyExecutor = Executor { notifyScheduler.scheduleDirect(it) }
        return Observable.create<PagedList<Value>> { emitter ->
            PagedListSource(emitter, fetchExecutor, notifyExecutor).emit()
        }
            .subscribeOn(fetchScheduler)
            .observeOn(notifyScheduler)
    }

    private inner class PagedListSource(
        private val emitter: ObservableEmitter<PagedList<Value>>,
        private val fetchExecutor: Executor,
        private val notifyExecutor: Executor
    ) : DataSource.InvalidatedCallback {
        private var dataSource: DataSource<Key, Value>? = null
        private var list: PagedList<Value>? = null

        init {
            emitter.setCancellable { dataSource?.removeInvalidatedCallback(this) }
        }

        override fun onInvalidated() {
            if (!emitter.isDisposed) fetchExecutor.execute { emit() }
        }

        /** Builds from a new data source, starting at the last key of the previous list. */
        fun emit() {
            @Suppress("UNCHECKED_CAST")
            val initialKey = list?.lastKey as Key?
            do {
                dataSource?.removeInvalidatedCallback(this)
                val source = dataSourceFactory.create().also { dataSource = it }
                source.addInvalidatedCallback(this)
                list = PagedList.Builder(source, config)
                    .setFetchExecutor(fetchExecutor)
                    .setNotifyExecutor(notifyExecutor)
                    .setInitialKey(initialKey)
                    .build()
            } while (list!!.isDetached)
            emitter.onNext(list!!)
        }
    }
}
