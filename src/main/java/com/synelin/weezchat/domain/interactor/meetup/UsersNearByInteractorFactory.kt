/*
 * Builds UsersNearByInteractor for Toothpick by resolving every constructor argument from the
 * given scope. The tag and RxHelper come from the same "UsersNearBy_pagination" named bindings
 * that UserNearByDataSource uses. The models, Firebase repository and error handler are looked up
 * by type alone.
 */
package com.synelin.weezchat.domain.interactor.meetup

import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.meetup.MeetUpListModel
import com.synelin.weezchat.domain.model.view.meetup.MeetUpModel
import toothpick.Factory
import toothpick.Scope

class `UsersNearByInteractor$$Factory` : Factory<UsersNearByInteractor> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): UsersNearByInteractor {
    val targetScope = getTargetScope(scope)

    // Arguments go in constructor order: tag, MeetUpModel, MeetUpListModel, FirebaseRepository,
    // RxHelper, ErrorHandler.
    return UsersNearByInteractor(targetScope.getInstance(
        String::class.java, "UsersNearBy_pagination"), targetScope.getInstance(MeetUpModel::class.java)
        , targetScope.getInstance(MeetUpListModel::class.java), targetScope.getInstance(FirebaseRepository::class.java)
        , targetScope.getInstance(RxHelper::class.java, "UsersNearBy_pagination"), targetScope.getInstance(
        ErrorHandler::class.java))
  }

  /**
   * The scope passed in is returned unchanged, so lookups use the caller's own scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }
}
