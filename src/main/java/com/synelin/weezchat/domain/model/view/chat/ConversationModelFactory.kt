/*
 * Toothpick factory that returns a new ConversationModel on every call. It needs nothing from the
 * scope to build it.
 */
package com.synelin.weezchat.domain.model.view.chat

import toothpick.Factory
import toothpick.Scope

class `ConversationModel$$Factory` : Factory<ConversationModel> {

    override fun createInstance(scope: Scope): ConversationModel {
        return ConversationModel()
    }

    override fun getTargetScope(scope: Scope) = scope

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false
}
