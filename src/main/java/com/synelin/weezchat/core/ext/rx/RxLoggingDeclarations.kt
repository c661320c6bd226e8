/*
 * Adds one applyLogger extension for each RxJava 2 source type. Each one wraps the source through
 * compose, so the returned stream logs its lifecycle under the given name. Subscription,
 * completion and disposal or cancellation are logged at info. Errors are logged at warn with only
 * the exception's simple class name, and emitted values are logged at debug. The hooks only
 * observe, so items and errors pass through unchanged, and the messages repeat for each
 * subscription to the returned stream.
 */
package com.synelin.weezchat.core.ext.rx

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import org.slf4j.Logger

/**
 * Extension logging functions.
 */

fun <T : Any> Maybe<T>.applyLogger(log: Logger, name: String): Maybe<T> {
    return this.compose {
        it
            .doOnSubscribe {
                log.info("{} started", name)
            }.doOnError {
                log.warn("{} failed with {}", name, it.javaClass.simpleName)
            }.doOnSuccess {
                // SLF4J formats the result only when debug is enabled, so calling toString on a
                // large result costs nothing otherwise.
                log.debug("{} finished with result {}", name, it)
            }.doOnComplete {
                // A Maybe ends either with a value or empty, so each run logs either the debug
                // result line or this info line, never both.
                log.info("{} finished as empty", name)
            }.doOnDispose {
                log.info("{} disposed", name)
            }
    }
}

fun Completable.applyLogger(log: Logger, name: String): Completable {
    return this.compose {
        it
            .doOnSubscribe {
                log.info("{} started", name)
            }.doOnError {
                log.warn("{} failed with {}", name, it.javaClass.simpleName)
            }.doOnComplete {
                log.info("{} completed", name)
            }.doOnDispose {
                log.info("{} disposed", name)
            }
    }
}

/**
 * A Single ends with a value or an error, so there is no completion hook.
 */
fun <T : Any> Single<T>.applyLogger(log: Logger, name: String): Single<T> {
    return this.compose {
        it
            .doOnSubscribe {
                log.info("{} started", name)
            }.doOnError {
                log.warn("{} failed with {}", name, it.javaClass.simpleName)
            }.doOnSuccess {
                log.debug("{} finished with result {}", name, it)
            }.doOnDispose {
                log.info("{} disposed", name)
            }
    }
}

fun <T : Any> Observable<T>.applyLogger(log: Logger, name: String): Observable<T> {
    return this.compose {
        it
            .doOnSubscribe {
                log.info("{} started", name)
            }.doOnError {
                log.warn("{} failed with {}", name, it.javaClass.simpleName)
            }.doOnNext {
                log.debug("{} next item {}", name, it)
            }.doOnComplete {
                log.info("{} completed", name)
            }.doOnDispose {
                log.info("{} disposed", name)
            }
    }
}

fun <T : Any> Flowable<T>.applyLogger(log: Logger, name: String): Flowable<T> {
    return this.compose {
        it
            .doOnSubscribe {
                log.info("{} started", name)
            }.doOnError {
                log.warn("{} failed with {}", name, it.javaClass.simpleName)
            }.doOnNext {
                log.debug("{} next item {}", name, it)
            }.doOnComplete {
                log.info("{} completed", name)
            }.doOnCancel {
                // Flowable uses doOnCancel rather than doOnDispose, so a downstream cancellation
                // is logged here.
                log.info("{} canceled", name)
            }.doOnRequest {
                // The argument is the requested count as a Long, so an unbounded request logs
                // Long.MAX_VALUE.
                log.info("{} requested {} items", name, it)
            }
    }
}
