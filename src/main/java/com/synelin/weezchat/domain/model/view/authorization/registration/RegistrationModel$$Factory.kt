/*
 * Toothpick factory for RegistrationModel that constructs the model directly, keeps the passed
 * scope, and reports neither scope nor singleton annotation.
 */
package com.synelin.weezchat.domain.model.view.authorization.registration

import toothpick.Factory
import toothpick.Scope

class `RegistrationModel$$Factory` : Factory<RegistrationModel> {
    override fun getTargetScope(scope: Scope?): Scope? = scope

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun createInstance(scope: Scope?): RegistrationModel = RegistrationModel()

}
