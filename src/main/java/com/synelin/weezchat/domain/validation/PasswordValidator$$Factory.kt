/*
 * Lets Toothpick build a PasswordValidator by fetching a ResourceManager from the given scope. The
 * target scope is the scope passed in, and both annotation checks return false, so no scope or
 * singleton binding is declared.
 */
package com.synelin.weezchat.domain.validation

import com.synelin.weezchat.data.android.system.ResourceManager
import toothpick.Factory
import toothpick.Scope

class `PasswordValidator$$Factory` : Factory<PasswordValidator> {
    override fun createInstance(scope: Scope): PasswordValidator {
        return PasswordValidator(
            getTargetScope(scope).getInstance(ResourceManager::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
