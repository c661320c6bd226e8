/*
 * Builds LocalizationApiRepository for Toothpick by resolving its three dependencies from the
 * given scope and passing them to the constructor.
 */
package com.synelin.weezchat.data.repository

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.network.api.LocalizationApi
import com.synelin.weezchat.data.storage.Storage
import toothpick.Factory
import toothpick.Scope

class `LocalizationApiRepository$$Factory` : Factory<LocalizationApiRepository> {

    override fun createInstance(scope: Scope): LocalizationApiRepository {
        val targetScope = getTargetScope(scope)
        // Lookups follow the constructor's parameter order: LocalizationApi, Storage,
        // SchedulersProvider.
        val api = targetScope.getInstance(LocalizationApi::class.java)
        val storage = targetScope.getInstance(Storage::class.java)
        val schedulers = targetScope.getInstance(SchedulersProvider::class.java)
        return LocalizationApiRepository(api, storage, schedulers)
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * Both flags are false, so no instance is kept in a scope and each request builds a new one.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
