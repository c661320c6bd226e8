/*
 * Builds UserNearByDataSource for Toothpick by resolving every constructor argument from the given
 * scope. The String tag and the RxHelper are looked up under the "UsersNearBy_pagination" name to
 * match the @Named qualifiers on the constructor. The repository, model and error handler are
 * looked up by type alone.
 */
package com.synelin.weezchat.domain.interactor.meetup

import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.meetup.MeetUpModel
import com.synelin.weezchat.domain.repository.UserListRepository
import toothpick.Factory
import toothpick.Scope

class `UserNearByDataSource$$Factory` : Factory<UserNearByDataSource> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): UserNearByDataSource {
    val targetScope = getTargetScope(scope)

    return UserNearByDataSource(targetScope.getInstance(
        String::class.java, "UsersNearBy_pagination"), targetScope.getInstance(
        UserListRepository::class.java), targetScope.getInstance(MeetUpModel::class.java), targetScope.getInstance(
        RxHelper::class.java, "UsersNearBy_pagination"), targetScope.getInstance(ErrorHandler::class.java))
  }

  /**
   * The scope passed in is returned unchanged, so createInstance resolves from the caller's own
   * scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }
}
