/*
 * Builds a UserProfileApiRepository by fetching its API, storage and scheduler dependencies from
 * the Toothpick scope handed to createInstance. getTargetScope decides which scope that is, and
 * the two flags report the class as carrying no scope annotations.
 */
package com.synelin.weezchat.data.repository

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.network.api.UserProfileApi
import com.synelin.weezchat.data.storage.Storage

import toothpick.Factory
import toothpick.Scope

// Toothpick resolves factories by the "$$Factory" class-name suffix.
class `UserProfileApiRepository$$Factory` : Factory<UserProfileApiRepository> {

  override fun createInstance(scope: Scope): UserProfileApiRepository {
    // getTargetScope returns its argument unchanged, so all three dependencies come from the
    // caller's scope.
    val targetScope = getTargetScope(scope)
    return UserProfileApiRepository(
        targetScope.getInstance(UserProfileApi::class.java),
        targetScope.getInstance(Storage::class.java), targetScope.getInstance(SchedulersProvider::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * False tells Toothpick the class is not tied to a named scope.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  /**
   * False reports no singleton-in-scope annotation on the class.
   */
  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }
}
