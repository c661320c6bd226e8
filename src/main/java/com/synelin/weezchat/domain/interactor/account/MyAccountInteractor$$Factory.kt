/*
 * Creates MyAccountInteractor for Toothpick by looking up its nine dependencies in the requesting
 * scope: four view models, two repositories, the Firebase analytics repository, the schedulers and
 * the error handler.
 */
package com.synelin.weezchat.domain.interactor.account

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.myaccount.MyAccountModel
import com.synelin.weezchat.domain.model.view.myaccount.MyHobbiesModel
import com.synelin.weezchat.domain.model.view.myaccount.MyPhotosModel
import com.synelin.weezchat.domain.model.view.myaccount.MyProfileModel
import com.synelin.weezchat.domain.repository.ConfigurationRepository
import com.synelin.weezchat.domain.repository.UserProfileRepository

import toothpick.Factory
import toothpick.Scope

class `MyAccountInteractor$$Factory` : Factory<MyAccountInteractor> {

  override fun createInstance(scope: Scope): MyAccountInteractor {
    val targetScope = getTargetScope(scope)
    // Lookups follow the constructor's parameter order, param1 through param9, and are passed
    // positionally.
    val param1 = targetScope.getInstance(MyAccountModel::class.java)
    val param2 = targetScope.getInstance(MyProfileModel::class.java)
    val param3 = targetScope.getInstance(MyPhotosModel::class.java)
    val param4 = targetScope.getInstance(MyHobbiesModel::class.java)
    val param5 = targetScope.getInstance(ConfigurationRepository::class.java)
    val param6 = targetScope.getInstance(UserProfileRepository::class.java)
    val param7 = targetScope.getInstance(FirebaseRepository::class.java)
    val param8 = targetScope.getInstance(SchedulersProvider::class.java)
    val param9 = targetScope.getInstance(ErrorHandler::class.java)
    // A new MyAccountInteractor is built on every call; nothing here caches it.
    return MyAccountInteractor(param1, param2, param3, param4, param5, param6, param7, param8, param9)
  }

  /**
   * Resolution uses the scope that asked, since the class has no scope annotation.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * False means Toothpick does not keep one shared instance per scope for this type.
   */
  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
