/*
 * Holds the relays that report how app start-up ends: success, an error message, a country error,
 * or the UI being ready.
 */
package com.synelin.weezchat.domain.model

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import javax.inject.Inject

class AppStartModel @Inject constructor() {

    val success = PublishRelay.create<Unit>()
    val error = PublishRelay.create<String>()
    val countryError = PublishRelay.create<Unit>()
    /**
     * Has no initial value, so subscribers get nothing until the first accept, and later
     * subscribers get the latest value again.
     */
    val uiReadyRelay: BehaviorRelay<Unit> = BehaviorRelay.create()
}
