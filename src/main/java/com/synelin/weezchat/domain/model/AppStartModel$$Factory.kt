/*
 * Toothpick factory that builds AppStartModel through its no-argument constructor and declares no
 * scope or singleton annotation.
 */
package com.synelin.weezchat.domain.model

import toothpick.Factory
import toothpick.Scope

class `AppStartModel$$Factory` : Factory<AppStartModel> {
    override fun getTargetScope(scope: Scope?): Scope? = scope

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun createInstance(scope: Scope?): AppStartModel = AppStartModel()

}
