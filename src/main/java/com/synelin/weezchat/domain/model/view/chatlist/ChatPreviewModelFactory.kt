/*
 * Toothpick factory that returns a new ChatPreviewModel on every call. It needs no dependencies
 * and reports no scope.
 */
package com.synelin.weezchat.domain.model.view.chatlist

import toothpick.Factory
import toothpick.Scope

class `ChatPreviewModel$$Factory` : Factory<ChatPreviewModel> {
    override fun createInstance(scope: Scope) = ChatPreviewModel()

    override fun getTargetScope(scope: Scope) = scope

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false
}
