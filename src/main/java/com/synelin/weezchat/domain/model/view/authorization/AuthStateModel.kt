/*
 * Holds the login status in a relay with no initial value, so it emits only after the first
 * accept.
 */
package com.synelin.weezchat.domain.model.view.authorization

import com.jakewharton.rxrelay2.BehaviorRelay

class AuthStateModel {
    val loggedIn: BehaviorRelay<Boolean> = BehaviorRelay.create()
}
