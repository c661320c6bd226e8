package com.synelin.weezchat.domain.model.view.userProfile

import toothpick.Factory
import toothpick.Scope

// Toothpick resolves factories by the "$$Factory" class name suffix.
class `UserProfileModel$$Factory` : Factory<UserProfileModel> {
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun createInstance(scope: Scope) = UserProfileModel()
    /**
     * Neither scoped nor singleton, so each injection gets a new UserProfileModel.
     */
    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun hasScopeAnnotation() = false
}
