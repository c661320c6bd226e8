/*
 * Lets Toothpick build a LoginValidator from a ResourceManager found in the given scope. The
 * target scope is that scope unchanged, and both annotation checks return false, so no scope or
 * singleton binding is declared.
 */
package com.synelin.weezchat.domain.validation

import com.synelin.weezchat.data.android.system.ResourceManager
import toothpick.Factory
import toothpick.Scope

class `LoginValidator$$Factory` : Factory<LoginValidator> {
    override fun createInstance(scope: Scope): LoginValidator {
        return LoginValidator(
            getTargetScope(scope).getInstance(ResourceManager::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
