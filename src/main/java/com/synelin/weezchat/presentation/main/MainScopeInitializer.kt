/*
 * Supplies the modules for the main DI scope: the scope is given as a lambda over DI.mainScope,
 * and provideModules returns the activity, meet-up and app-start modules to install into it.
 */
package com.synelin.weezchat.presentation.main

import com.synelin.weezchat.presentation.di.DI
import com.synelin.weezchat.presentation.di.ScopeInitializer
import com.synelin.weezchat.presentation.di.module.ActivityModule
import com.synelin.weezchat.presentation.di.module.AppStartModule
import com.synelin.weezchat.presentation.di.module.MeetUpModule
import toothpick.config.Module

class MainScopeInitializer : ScopeInitializer({ DI.mainScope }) {
    override fun provideModules(): Array<Module> =
        arrayOf(
            ActivityModule(),
            MeetUpModule(),
            AppStartModule(),
        )
}
