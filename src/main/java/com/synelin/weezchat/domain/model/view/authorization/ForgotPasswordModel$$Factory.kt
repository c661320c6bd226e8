/*
 * Toothpick factory for ForgotPasswordModel: createInstance builds a new model each call, and the
 * scope passed in is returned as the target scope.
 */
package com.synelin.weezchat.domain.model.view.authorization

import toothpick.Factory
import toothpick.Scope

class `ForgotPasswordModel$$Factory` : Factory<ForgotPasswordModel> {
    override fun hasScopeAnnotation() = false

    override fun getTargetScope(scope: Scope?) = scope

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun createInstance(scope: Scope?): ForgotPasswordModel = ForgotPasswordModel()
}
