/*
 * Toothpick factory that builds EmojiWrapper from the Context in the given scope, using that scope
 * as-is. Each createInstance call constructs a new instance.
 */
package com.synelin.weezchat.domain.common

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class `EmojiWrapper$$Factory` : Factory<EmojiWrapper> {

    override fun createInstance(scope: Scope): EmojiWrapper {
        return EmojiWrapper(getTargetScope(scope).getInstance(Context::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

}
