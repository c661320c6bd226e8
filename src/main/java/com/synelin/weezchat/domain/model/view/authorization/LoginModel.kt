/*
 * Relays for the login screen: loading state, success, messages, errors, per-field input errors
 * and a pair of input flags.
 */
package com.synelin.weezchat.domain.model.view.authorization

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import javax.inject.Inject

class LoginModel @Inject constructor() {

    val loading: BehaviorRelay<Boolean> = BehaviorRelay.create()
    val success = PublishRelay.create<Unit>()
    val message = PublishRelay.create<String>()
    val error = PublishRelay.create<String>()

    /**
     * Field errors are one-shot PublishRelay events, not replayed.
     */
    val loginInputError = PublishRelay.create<String>()
    val passwordInputError = PublishRelay.create<String>()

    /**
     * Both flags start false, so subscribers first see the input as not valid.
     */
    val inputState = BehaviorRelay.createDefault(Pair(false, false))

}
