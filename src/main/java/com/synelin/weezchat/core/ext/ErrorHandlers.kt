package com.synelin.weezchat.core.ext

import android.app.Application
import io.reactivex.plugins.RxJavaPlugins
import org.slf4j.Logger

/**
 * Installs a default uncaught exception handler that logs the error and asks handler whether it is
 * handled; when handler returns false, the error goes on to the handler that was installed before.
 */
fun runErrorHandler(app: Application, log: Logger, handler: (Throwable) -> Boolean) {
    val previous = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { thread, error ->
        log.error("uncaught in {} of {}", thread.name, app.packageName, error)
        if (!handler(error)) previous?.uncaughtException(thread, error)
    }
}

/**
 * Errors RxJava cannot deliver (for example after disposal) are logged; when handler returns false
 * they go on to the current thread's uncaught exception handler, as RxJava does by default.
 */
fun runRxJavaErrorHandler(app: Application, log: Logger, handler: (Throwable) -> Boolean) {
    RxJavaPlugins.setErrorHandler { error ->
        log.error("undeliverable rx error in {}", app.packageName, error)
        if (!handler(error)) Thread.currentThread().let { it.uncaughtExceptionHandler?.uncaughtException(it, error) }
    }
}
