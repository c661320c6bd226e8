package com.synelin.weezchat.data.repository

import android.content.Context
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.network.api.MessageApi
import com.synelin.weezchat.data.storage.Storage

import toothpick.Factory
import toothpick.Scope

class `MessageApiRepository$$Factory` : Factory<MessageApiRepository> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): MessageApiRepository {
    val targetScope = getTargetScope(scope)
    return MessageApiRepository(targetScope.getInstance(Context::class.java), targetScope.getInstance(MessageApi::class.java), targetScope.getInstance(Storage::class.java), targetScope.getInstance(SchedulersProvider::class.java))
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
