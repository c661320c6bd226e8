/*
 * Toothpick factory for MeetUpModel, which has no dependencies: createInstance ignores the scope
 * and returns a new model on each call.
 */
package com.synelin.weezchat.domain.model.view.meetup

import toothpick.Factory
import toothpick.Scope

class `MeetUpModel$$Factory` : Factory<MeetUpModel> {

    override fun hasScopeAnnotation() = false

    override fun getTargetScope(scope: Scope?) = scope

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun createInstance(scope: Scope?) = MeetUpModel()
}
