/*
 * Supplies AccountModule as the only module for the scope returned by DI.myAccountScope, which is
 * passed to ScopeInitializer lazily as a lambda.
 */
package com.synelin.weezchat.presentation.main.page.myaccount

import com.synelin.weezchat.presentation.di.DI
import com.synelin.weezchat.presentation.di.ScopeInitializer
import com.synelin.weezchat.presentation.di.module.AccountModule
import toothpick.config.Module

class MyAccountScopeInitializer : ScopeInitializer({ DI.myAccountScope }) {
    override fun provideModules(): Array<Module> {
        return arrayOf(AccountModule())
    }
}
