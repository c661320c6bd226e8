/*
 * Carries the forgot-password screen state: loading and input validity are replayed to new
 * subscribers, while messages and errors fire only once.
 */
package com.synelin.weezchat.domain.model.view.authorization

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import javax.inject.Inject

class ForgotPasswordModel @Inject constructor() {

    val loading: BehaviorRelay<Boolean> = BehaviorRelay.create()
    val message = PublishRelay.create<String>()
    val error = PublishRelay.create<String>()
    /**
     * Starts as false, so a new subscriber gets an invalid-input state at once.
     */
    val inputState = BehaviorRelay.createDefault(false)
}
