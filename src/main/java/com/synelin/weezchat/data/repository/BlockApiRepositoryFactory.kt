/*
 * Builds BlockApiRepository for Toothpick by taking its three dependencies from the given scope
 * and passing them to the constructor in order.
 */
package com.synelin.weezchat.data.repository

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.network.api.BlockApi
import com.synelin.weezchat.data.storage.Storage
import toothpick.Factory
import toothpick.Scope

class `BlockApiRepository$$Factory` : Factory<BlockApiRepository> {

    override fun createInstance(scope: Scope): BlockApiRepository {
        val targetScope = getTargetScope(scope)
        // The lookups follow the constructor's parameter order: BlockApi, Storage, then
        // SchedulersProvider.
        val api = targetScope.getInstance(BlockApi::class.java)
        val storage = targetScope.getInstance(Storage::class.java)
        val schedulers = targetScope.getInstance(SchedulersProvider::class.java)
        return BlockApiRepository(api, storage, schedulers)
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * Both flags are false, so Toothpick keeps no instance in a scope and each request builds a
     * new repository.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
