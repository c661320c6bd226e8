/*
 * Builds CountryIpApiRepository for Toothpick by resolving its four dependencies from the given
 * scope and passing them to the constructor.
 */
package com.synelin.weezchat.data.repository

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.data.network.api.CountryIpApi
import com.synelin.weezchat.data.storage.Storage
import toothpick.Factory
import toothpick.Scope

class `CountryIpApiRepository$$Factory` : Factory<CountryIpApiRepository> {

    override fun createInstance(scope: Scope): CountryIpApiRepository {
        val targetScope = getTargetScope(scope)
        // Lookups follow the constructor's parameter order: CountryIpApi, Storage,
        // ResourceManager, SchedulersProvider.
        val api = targetScope.getInstance(CountryIpApi::class.java)
        val storage = targetScope.getInstance(Storage::class.java)
        val resourceManager = targetScope.getInstance(ResourceManager::class.java)
        val schedulers = targetScope.getInstance(SchedulersProvider::class.java)
        return CountryIpApiRepository(api, storage, resourceManager, schedulers)
    }

    /**
     * The scope passed in is used as is for every lookup.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, Toothpick does not store the instance in a scope, so each request
     * yields a new repository.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
