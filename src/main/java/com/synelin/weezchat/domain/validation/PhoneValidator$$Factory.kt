/*
 * Lets Toothpick build a PhoneValidator from a ResourceManager found in the given scope. The
 * target scope is that scope unchanged, and both annotation checks return false, so no scope or
 * singleton binding is declared.
 */
package com.synelin.weezchat.domain.validation

import com.synelin.weezchat.data.android.system.ResourceManager
import toothpick.Factory
import toothpick.Scope

class `PhoneValidator$$Factory` : Factory<PhoneValidator> {
    override fun createInstance(scope: Scope): PhoneValidator {
        return PhoneValidator(
            getTargetScope(scope).getInstance(ResourceManager::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
