/*
 * Builds an AppStartInteractor for Toothpick by pulling its five constructor dependencies out of
 * the scope it is asked from.
 */
package com.synelin.weezchat.domain.interactor

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.AppStartModel
import com.synelin.weezchat.domain.repository.ConfigurationRepository
import com.synelin.weezchat.domain.repository.CountryIpRepository

import toothpick.Factory
import toothpick.Scope

class `AppStartInteractor$$Factory` : Factory<AppStartInteractor> {

  override fun createInstance(scope: Scope): AppStartInteractor {
    val targetScope = getTargetScope(scope)
    // Each getInstance call resolves one binding, and param1 to param5 must follow the
    // AppStartInteractor constructor's parameter order because they are passed positionally.
    val param1 = targetScope.getInstance(CountryIpRepository::class.java)
    val param2 = targetScope.getInstance(ConfigurationRepository::class.java)
    val param3 = targetScope.getInstance(AppStartModel::class.java)
    val param4 = targetScope.getInstance(SchedulersProvider::class.java)
    val param5 = targetScope.getInstance(ErrorHandler::class.java)
    return AppStartInteractor(param1, param2, param3, param4, param5)
  }

  /**
   * The requesting scope itself is used, which fits the false answers below that report no scope
   * annotation on the class.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
