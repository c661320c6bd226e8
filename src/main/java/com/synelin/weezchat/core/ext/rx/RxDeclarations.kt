package com.synelin.weezchat.core.ext.rx

import com.jakewharton.rxrelay2.Relay
import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Work runs on io, results arrive on the ui thread.
 */
fun <T> Single<T>.applyDefaultApiSchedulers(schedulers: SchedulersProvider): Single<T> =
    subscribeOn(schedulers.io()).observeOn(schedulers.ui())

fun <T> Maybe<T>.applyDefaultApiSchedulers(schedulers: SchedulersProvider): Maybe<T> =
    subscribeOn(schedulers.io()).observeOn(schedulers.ui())

fun Completable.applyDefaultApiSchedulers(schedulers: SchedulersProvider): Completable =
    subscribeOn(schedulers.io()).observeOn(schedulers.ui())

/**
 * Loading is true from subscription until the stream terminates or is disposed.
 */
fun <T> Single<T>.applyLoadingTransformer(loading: Relay<Boolean>): Single<T> =
    doOnSubscribe { loading.accept(true) }.doFinally { loading.accept(false) }

fun <T> Maybe<T>.applyLoadingTransformer(loading: Relay<Boolean>): Maybe<T> =
    doOnSubscribe { loading.accept(true) }.doFinally { loading.accept(false) }

fun Completable.applyLoadingTransformer(loading: Relay<Boolean>): Completable =
    doOnSubscribe { loading.accept(true) }.doFinally { loading.accept(false) }

/**
 * Like applyLoadingTransformer, but success leaves loading true: the next screen opens on success,
 * so the progress stays until this one is gone. Only an error or disposal resets it.
 */
fun Completable.applyNextScreenLoadingTransformer(loading: Relay<Boolean>): Completable =
    doOnSubscribe { loading.accept(true) }
        .doOnError { loading.accept(false) }
        .doOnDispose { loading.accept(false) }

infix fun Disposable.trackBy(rxHelper: RxHelper): Disposable = also { rxHelper.add(it) }

fun Disposable.trackBy(tag: String, rxHelper: RxHelper): Disposable = also { rxHelper.add(tag, it) }

/**
 * True while any of the sources' latest values is true; emits once every source has a value.
 */
fun List<Observable<Boolean>>.anyObservable(): Observable<Boolean> =
    Observable.combineLatest(this) { values -> values.any { it == true } }

@JvmName("anyObservableOf")
fun anyObservable(list: List<Observable<Boolean>>): Observable<Boolean> = list.anyObservable()
