/*
 * Installs SessionModule into the session scope, which is passed as a lambda over DI.sessionScope,
 * so it is read when ScopeInitializer invokes it.
 */
package com.synelin.weezchat.presentation.main

import com.synelin.weezchat.presentation.di.DI
import com.synelin.weezchat.presentation.di.ScopeInitializer
import com.synelin.weezchat.presentation.di.module.SessionModule
import toothpick.config.Module

class SessionScopeInitializer : ScopeInitializer({ DI.sessionScope }) {
    override fun provideModules(): Array<Module> =
        arrayOf(
            SessionModule()
        )
}
