/*
 * Publishes account screen events (errors, page requests, refreshes) without replaying any to
 * later subscribers.
 */
package com.synelin.weezchat.domain.model.view.myaccount

import com.jakewharton.rxrelay2.PublishRelay
import kotlin.Unit

class MyAccountModel {
    val error = PublishRelay.create<String>()!!
    val pageRequest = PublishRelay.create<Int>()!!
    val refreshRequest = PublishRelay.create<Unit>()!!
}
