/*
 * Toothpick factory that builds a new AppSchedulers on each call, keeps the given scope and
 * declares no scope or singleton annotation.
 */
package com.synelin.weezchat.data.android.scheduler

import toothpick.Factory
import toothpick.Scope

class `AppSchedulers$$Factory` : Factory<AppSchedulers> {
    override fun hasScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope?) = AppSchedulers()

    override fun getTargetScope(scope: Scope?): Scope? = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
