/*
 * Adapts PhoneValidator to javax.inject.Provider<InputValidator>. Each get() call constructs a new
 * PhoneValidator from the injected ResourceManager, so every request receives a fresh validator.
 */
package com.synelin.weezchat.presentation.di.provider.validation

import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.domain.validation.InputValidator
import com.synelin.weezchat.domain.validation.PhoneValidator

import javax.inject.Inject
import javax.inject.Provider

class PhoneValidatorProvider @Inject constructor(private val resources: ResourceManager) :
    Provider<InputValidator> {

    override fun get() = PhoneValidator(resources)

}
