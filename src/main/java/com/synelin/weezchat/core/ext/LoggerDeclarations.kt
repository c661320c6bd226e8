package com.synelin.weezchat.core.ext

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Used as `val log: Logger by logger()`; the logger is named after the runtime class, so a subclass
 * logs under its own name.
 */
fun Any.logger(): Lazy<Logger> = lazy { LoggerFactory.getLogger(javaClass) }

/**
 * Class name plus identity hash, e.g. "Publisher@1b2c3d", to tell instances apart in the log.
 */
fun getDebugName(any: Any): String =
    "${any.javaClass.simpleName}@${Integer.toHexString(System.identityHashCode(any))}"
