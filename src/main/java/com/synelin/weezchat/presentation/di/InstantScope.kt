/*
 * Builds a short-lived scope around a single lookup: install its modules, fetch the instance, then
 * close the scope.
 */
package com.synelin.weezchat.presentation.di

import toothpick.Scope
import toothpick.config.Module

class InstantScope(private val scopeInitializer: ScopeInitializer) {

    fun <T> getInstance(clazz: Class<T>) =
        try {
            scopeInitializer.install()
            scopeInitializer.getInstance(clazz)
        } finally {
            scopeInitializer.close()
        }

    companion object {
        fun create(scopeProvider: () -> Scope, binder: (Module) -> Unit) =
            InstantScope(object : ScopeInitializer(scopeProvider) {
                override fun provideModules(): Array<Module> = arrayOf(object : Module() {
                    // The module's init block calls binder, so bindings are added when
                    // provideModules builds the array.
                    init {
                        binder(this)
                    }
                })
            })
    }
}
