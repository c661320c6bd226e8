/*
 * Toothpick factory that builds LoginModel by its no-argument constructor, with no scope or
 * singleton annotation and the given scope kept.
 */
package com.synelin.weezchat.domain.model.view.authorization

import toothpick.Factory
import toothpick.Scope

class `LoginModel$$Factory` : Factory<LoginModel> {
    override fun getTargetScope(scope: Scope?): Scope? = scope

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun createInstance(scope: Scope?): LoginModel = LoginModel()

}
