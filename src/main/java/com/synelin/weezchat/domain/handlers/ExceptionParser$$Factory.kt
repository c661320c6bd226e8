/*
 * Creates a new ExceptionParser on each call from the requesting scope, which getTargetScope
 * returns unchanged because neither a scope nor a singleton annotation is declared.
 */
package com.synelin.weezchat.domain.handlers

import com.fasterxml.jackson.databind.ObjectMapper
import com.synelin.weezchat.data.android.system.ResourceManager
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory building [ExceptionParser] instances.
 */
class `ExceptionParser$$Factory` : Factory<ExceptionParser> {

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): ExceptionParser {
        // Both dependencies come from this one scope; argument order must match the constructor:
        // mapper first, then resource manager.
        val targetScope = getTargetScope(scope)
        return ExceptionParser(
            targetScope.getInstance(ObjectMapper::class.java),
            targetScope.getInstance(ResourceManager::class.java)
        )
    }
}
