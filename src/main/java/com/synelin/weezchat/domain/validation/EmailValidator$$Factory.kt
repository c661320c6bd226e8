/*
 * Lets Toothpick build an EmailValidator by fetching a ResourceManager from the given scope. The
 * target scope is that scope itself, and both annotation checks return false, so no scope or
 * singleton binding is declared.
 */
package com.synelin.weezchat.domain.validation

import com.synelin.weezchat.data.android.system.ResourceManager
import toothpick.Factory
import toothpick.Scope

class `EmailValidator$$Factory` : Factory<EmailValidator> {
    override fun createInstance(scope: Scope): EmailValidator {
        return EmailValidator(
            getTargetScope(scope).getInstance(ResourceManager::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }
}
