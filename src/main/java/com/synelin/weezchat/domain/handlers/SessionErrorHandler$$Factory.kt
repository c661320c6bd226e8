/*
 * Creates a SessionErrorHandler on each call, pulling ExceptionParser and LogoutInteractor from
 * the requesting scope, which getTargetScope returns unchanged because no scope or singleton
 * annotation is declared.
 */
package com.synelin.weezchat.domain.handlers

import com.synelin.weezchat.domain.interactor.LogoutInteractor
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory building [SessionErrorHandler] instances.
 */
class `SessionErrorHandler$$Factory` : Factory<SessionErrorHandler> {

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): SessionErrorHandler {
        val targetScope = getTargetScope(scope)
        val exceptionParser = targetScope.getInstance(ExceptionParser::class.java)
        val logoutInteractor = targetScope.getInstance(LogoutInteractor::class.java)
        // Order follows the constructor: parser first, passed on to BaseErrorHandler, then the
        // logout interactor.
        return SessionErrorHandler(
            exceptionParser,
            logoutInteractor
        )
    }
}
