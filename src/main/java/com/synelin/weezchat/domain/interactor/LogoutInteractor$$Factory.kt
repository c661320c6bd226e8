/*
 * Supplies LogoutInteractor instances to Toothpick, resolving the repository, router and
 * schedulers from the requesting scope.
 */
package com.synelin.weezchat.domain.interactor

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.domain.repository.AuthRepository

import toothpick.Factory
import toothpick.Scope

class `LogoutInteractor$$Factory` : Factory<LogoutInteractor> {

  override fun createInstance(scope: Scope): LogoutInteractor {
    val targetScope = getTargetScope(scope)
    // The three lookups feed the constructor positionally, in its declared order.
    val param1 = targetScope.getInstance(AuthRepository::class.java)
    val param2 = targetScope.getInstance(MainRouter::class.java)
    val param3 = targetScope.getInstance(SchedulersProvider::class.java)
    return LogoutInteractor(param1, param2, param3)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * No singleton or scope annotation is reported, so the instance belongs to the scope that
   * requests it.
   */
  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
