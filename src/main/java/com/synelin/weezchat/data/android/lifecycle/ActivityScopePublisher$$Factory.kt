package com.synelin.weezchat.data.android.lifecycle

import android.app.Application
import toothpick.Factory
import toothpick.Scope

class `ActivityScopePublisher$$Factory` : Factory<ActivityScopePublisher> {

    override fun hasScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope?): ActivityScopePublisher? {
        return ActivityScopePublisher(getTargetScope(scope)!!.getInstance(Application::class.java))
    }

    override fun getTargetScope(scope: Scope?): Scope? = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
