/*
 * Builds Storage for Toothpick by resolving a Context and an ObjectMapper from the scope it is
 * given. It declares neither a scope annotation nor a singleton annotation.
 */
package com.synelin.weezchat.data.storage

import android.content.Context

import com.fasterxml.jackson.databind.ObjectMapper

import toothpick.Factory
import toothpick.Scope

class `Storage$$Factory` : Factory<Storage> {
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): Storage {
        return with(getTargetScope(scope)){
            Storage(getInstance(Context::class.java), getInstance(ObjectMapper::class.java))
        }
    }
}
