/*
 * Toothpick factory that builds a ResourceManager from the Context bound in the given scope.
 */
package com.synelin.weezchat.data.android.system

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class `ResourceManager$$Factory` : Factory<ResourceManager> {

    override fun hasScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope?): ResourceManager? {
        // The !! throws a NullPointerException if no scope is passed.
        return ResourceManager(getTargetScope(scope)!!.getInstance(Context::class.java))
    }

    override fun getTargetScope(scope: Scope?): Scope? = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
