package com.synelin.weezchat.presentation.di

import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

/**
 * Installs a scope's modules and gives access to it. The scope is read from scopeProvider on
 * each call, so a provider built on DI's properties follows the current activity id.
 */
abstract class ScopeInitializer(private val scopeProvider: () -> Scope) {

    abstract fun provideModules(): Array<Module>

    /** Name of the scope install opened; close uses it so as not to open the scope again. */
    private var name: Any? = null

    /**
     * Opens the scope if needed and installs a fresh set of modules into it.
     */
    fun install() {
        scopeProvider().also { name = it.name }.installModules(*provideModules())
    }

    fun inject(target: Any) {
        scopeProvider().inject(target)
    }

    fun <T> getInstance(clazz: Class<T>): T = scopeProvider().getInstance(clazz)

    /**
     * Closes the scope together with every child scope opened beneath it; a scope already closed
     * with its parent stays closed.
     */
    fun close() {
        name?.let(Toothpick::closeScope)
    }
}
