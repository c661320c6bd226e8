/*
 * Tracks which registration fields are valid and decides from the registration type whether the
 * form counts as filled.
 */
package com.synelin.weezchat.domain.model.view.authorization.registration

import com.synelin.weezchat.domain.dto.common.RegistrationType

data class RegistrationInputState(
    val registrationType: RegistrationType,
    var phone: Boolean = false,
    var email: Boolean = false,
    var password: Boolean = false,
) {

    /**
     * Example: EMAIL with email=true, password=true and phone=false gives true, but FULL with the
     * same flags gives false because it also needs the phone.
     */
    fun getFilled(): Boolean {
        return when (registrationType) {
            RegistrationType.PHONE -> phone && password
            RegistrationType.EMAIL -> email && password
            RegistrationType.FULL -> phone && email && password
        }
    }
}
