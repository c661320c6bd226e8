/*
 * Toothpick factory that builds a new AuthApiRepository on each createInstance call. It pulls the
 * four dependencies from the given scope in constructor order. Both annotation checks return
 * false, and the target scope is the passed scope unchanged.
 */
package com.synelin.weezchat.data.repository

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.network.api.AuthApi
import com.synelin.weezchat.data.storage.Storage
import com.synelin.weezchat.domain.model.view.authorization.AuthStateModel
import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by its class name
class `AuthApiRepository$$Factory` : Factory<AuthApiRepository> {
    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun hasScopeAnnotation() = false

    override fun getTargetScope(scope: Scope?): Scope? {
        return scope
    }

    override fun createInstance(scope: Scope?): AuthApiRepository {
        // A null scope fails here with a NullPointerException before any dependency is looked up.
        val targetScope = getTargetScope(scope)!!
        return AuthApiRepository(
            targetScope.getInstance(AuthApi::class.java), targetScope.getInstance(
                Storage::class.java
            ), targetScope.getInstance(
                AuthStateModel::class.java
            ), targetScope.getInstance(SchedulersProvider::class.java)
        )
    }
}
