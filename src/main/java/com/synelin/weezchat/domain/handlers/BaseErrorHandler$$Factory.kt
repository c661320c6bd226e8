/*
 * Creates a new BaseErrorHandler on each call, resolving its ExceptionParser from the requesting
 * scope. It declares no scope or singleton annotation, so getTargetScope hands back the scope it
 * was given unchanged.
 */
package com.synelin.weezchat.domain.handlers

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory building [BaseErrorHandler] instances.
 */
class `BaseErrorHandler$$Factory` : Factory<BaseErrorHandler> {

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): BaseErrorHandler {
        val exceptionParser = getTargetScope(scope).getInstance(ExceptionParser::class.java)
        return BaseErrorHandler(
            exceptionParser
        )
    }
}
