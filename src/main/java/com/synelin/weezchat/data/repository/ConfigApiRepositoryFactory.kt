/*
 * Builds ConfigApiRepository for Toothpick by looking up each constructor dependency in the scope
 * it receives and calling the constructor.
 */
package com.synelin.weezchat.data.repository

import android.content.Context
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.data.network.api.ConfigApi
import com.synelin.weezchat.data.storage.Storage
import toothpick.Factory
import toothpick.Scope

class `ConfigApiRepository$$Factory` : Factory<ConfigApiRepository> {

    override fun createInstance(scope: Scope): ConfigApiRepository {
        val targetScope = getTargetScope(scope)
        // Dependencies are resolved in constructor order: Context, ConfigApi, Storage,
        // ResourceManager and SchedulersProvider.
        val context = targetScope.getInstance(Context::class.java)
        val api = targetScope.getInstance(ConfigApi::class.java)
        val storage = targetScope.getInstance(Storage::class.java)
        val resources = targetScope.getInstance(ResourceManager::class.java)
        val schedulers = targetScope.getInstance(SchedulersProvider::class.java)
        return ConfigApiRepository(context, api, storage, resources, schedulers)
    }

    /**
     * Lookups use the scope passed in, unchanged.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * Both flags are false, so the repository is not held by any scope and a new one is built on
     * each request.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
