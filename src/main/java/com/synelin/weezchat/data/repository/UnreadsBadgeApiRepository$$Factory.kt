package com.synelin.weezchat.data.repository

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.network.api.MessageApi
import com.synelin.weezchat.data.storage.Storage

import toothpick.Factory
import toothpick.Scope

class `UnreadsBadgeApiRepository$$Factory` : Factory<UnreadsBadgeApiRepository> {
  /**
   * Returns the given scope unchanged, so dependencies are resolved from whichever scope asked for
   * the repository.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): UnreadsBadgeApiRepository {
    val targetScope = getTargetScope(scope)
    return com.synelin.weezchat.data.repository.UnreadsBadgeApiRepository(targetScope.getInstance(MessageApi::class.java), targetScope.getInstance(Storage::class.java), targetScope.getInstance(SchedulersProvider::class.java))
  }

  /**
   * Both flags are false because the repository carries no singleton or scope annotation.
   */
  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
