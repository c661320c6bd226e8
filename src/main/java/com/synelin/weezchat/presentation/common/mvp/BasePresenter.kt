/*
 * Base for Moxy presenters that gives them the global router and helpers for subscribing on the ui
 * scheduler. Each subscribeHere variant adds observeOn(ui), subscribes with one consumer and
 * registers the Disposable in one CompositeDisposable. onDestroy disposes that container.
 */
package com.synelin.weezchat.presentation.common.mvp

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.MvpView
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Results of subscribeHere arrive on the ui scheduler, and every subscription made through it or
 * handed to unsubscribeOnDestroy is disposed when the presenter is destroyed.
 */
abstract class BasePresenter<V : MvpView>(
    protected val globalRouter: GlobalRouter,
    protected val schedulersProvider: SchedulersProvider
) : MvpPresenter<V>() {

    /**
     * Owned by this presenter. Detaching the view leaves its subscriptions running; only onDestroy
     * disposes them.
     */
    private val disposables = CompositeDisposable()

    /**
     * Leaves the current screen; with no screen left to return to, the activity finishes.
     */
    fun back() {
        globalRouter.exit()
    }

    /**
     * These wrappers let a stream be passed as an argument, and they hand off to the extension for
     * the same type.
     */
    protected fun <T> subscribeHere(observable: Observable<T>, onNext: (T) -> Unit): Disposable =
        observable.subscribeHere(onNext)

    protected fun <T> subscribeHere(maybe: Maybe<T>, onSuccess: (T) -> Unit): Disposable =
        maybe.subscribeHere(onSuccess)

    /**
     * On the JVM this extension would share its signature with subscribeHere(observable, onNext),
     * so it gets its own JVM name; the Maybe one is renamed for the same reason.
     */
    @JvmName("subscribeObservableHere")
    protected fun <T> Observable<T>.subscribeHere(onNext: (T) -> Unit): Disposable =
        observeOn(schedulersProvider.ui())
            .subscribe { onNext(it) }
            .unsubscribeOnDestroy()

    @JvmName("subscribeMaybeHere")
    protected fun <T> Maybe<T>.subscribeHere(onSuccess: (T) -> Unit): Disposable =
        observeOn(schedulersProvider.ui())
            .subscribe { onSuccess(it) }
            .unsubscribeOnDestroy()

    /**
     * No Completable wrapper exists, so this extension needs no JVM name of its own.
     */
    protected fun Completable.subscribeHere(onComplete: () -> Unit): Disposable =
        observeOn(schedulersProvider.ui())
            .subscribe { onComplete() }
            .unsubscribeOnDestroy()

    /**
     * For subscriptions made without subscribeHere that should still end with the presenter.
     */
    protected fun unsubscribeOnDestroy(disposable: Disposable) {
        disposables.add(disposable)
    }

    protected fun Disposable.unsubscribeOnDestroy(): Disposable =
        also { disposables.add(it) }

    override fun onDestroy() {
        super.onDestroy()
        // The container is disposed rather than cleared, so any disposable added after this point
        // is disposed at once.
        disposables.dispose()
    }
}
