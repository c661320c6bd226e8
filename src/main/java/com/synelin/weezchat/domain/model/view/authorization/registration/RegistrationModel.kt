/*
 * Relays for the registration screen: loading, success, a general error, per-field input errors
 * and the combined input state.
 */
package com.synelin.weezchat.domain.model.view.authorization.registration

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import javax.inject.Inject

class RegistrationModel @Inject constructor() {

    val loading: BehaviorRelay<Boolean> = BehaviorRelay.create()
    val success = PublishRelay.create<Unit>()
    val error = PublishRelay.create<String>()

    val emailInputError = PublishRelay.create<String>()
    val phoneInputError = PublishRelay.create<String>()
    val passwordInputError = PublishRelay.create<String>()

    /**
     * Has no default, since a RegistrationInputState needs a registration type, so subscribers get
     * nothing until a state is accepted.
     */
    val inputState: BehaviorRelay<RegistrationInputState> = BehaviorRelay.create()

}
