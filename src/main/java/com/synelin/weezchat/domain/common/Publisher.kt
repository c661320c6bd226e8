package com.synelin.weezchat.domain.common

import com.synelin.weezchat.core.ext.getDebugName
import com.synelin.weezchat.core.ext.logger
import com.synelin.weezchat.core.rx.RxHelper
import io.reactivex.Observable
import org.slf4j.Logger

open class Publisher {

    val log: Logger by logger()

    private val rxHelper by lazy { RxHelper() }

    /**
     * Logs creation of every instance, subclasses included, by its debug name.
     */
    init {
        log.info("{} created", getDebugName(this))
    }

    /**
     * Registers each subscription's disposable with rxHelper at subscribe time, under tag when one
     * is given.
     */
    fun <T> Observable<T>.trackDisposableOnSubscribe(tag: String? = null): Observable<T> {
        return doOnSubscribe {
            // With no tag, or when add by tag returned null, the subscription is added without a tag
            if (tag == null
                || rxHelper.add(tag, it) == null
            ) {
                rxHelper.add(it)
            }
        }
    }
}
