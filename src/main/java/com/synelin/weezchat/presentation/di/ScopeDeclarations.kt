/*
 * Adds Kotlin extensions to Toothpick scopes that inject, close and open child scopes by name,
 * plus reified getInstance shortcuts.
 */
package com.synelin.weezchat.presentation.di

import toothpick.Scope
import toothpick.Toothpick

fun Scope.inject(any: Any) {
    Toothpick.inject(any, this)
}

fun Scope.close() {
    // Closing by name also closes every child scope opened beneath this one.
    Toothpick.closeScope(this.name)
}

fun Scope.openChild(childName: Any): Scope {
    return Toothpick.openScopes(this.name, childName)
}

private inline fun <reified T : Any> Scope.getInstance(): T =
    this.getInstance(T::class.java)

private inline fun <reified T : Any> InstantScope.getInstance(): T =
    this.getInstance(T::class.java)

private inline fun <reified T : Any> ScopeInitializer.getInstance(): T =
    this.getInstance(T::class.java)
