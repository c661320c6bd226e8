/*
 * Builds PersonalizationInteractor instances for the Toothpick injector by pulling each
 * constructor argument out of the given scope, in constructor order. Because getTargetScope
 * returns the scope unchanged and both annotation checks return false, every request resolves in
 * the caller's scope and yields a fresh, unscoped instance.
 */
package com.synelin.weezchat.domain.interactor.meetup

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.meetup.MeetUpModel
import com.synelin.weezchat.domain.model.view.meetup.PersonalizationModel
import com.synelin.weezchat.domain.repository.ConfigurationRepository
import com.synelin.weezchat.domain.repository.MediaRepository
import com.synelin.weezchat.domain.repository.UserProfileRepository
import com.synelin.weezchat.domain.validation.InputValidator
import toothpick.Factory
import toothpick.Scope

class `PersonalizationInteractor$$Factory` : Factory<PersonalizationInteractor> {
  public override fun createInstance(scope: Scope): PersonalizationInteractor {
    val targetScope = getTargetScope(scope)
    // Arguments must match the constructor's parameter order; both InputValidator slots are looked
    // up under the name login_validator, so validator and nameValidator each receive whatever that
    // named binding provides.
    return PersonalizationInteractor(targetScope.getInstance(PersonalizationModel::class.java),
      targetScope.getInstance(InputValidator::class.java, "login_validator"),
      targetScope.getInstance(UserProfileRepository::class.java),
      targetScope.getInstance(MediaRepository::class.java),
      targetScope.getInstance(ConfigurationRepository::class.java),
      targetScope.getInstance(SchedulersProvider::class.java),
      targetScope.getInstance(ErrorHandler::class.java),
      targetScope.getInstance(FirebaseRepository::class.java),
      targetScope.getInstance(MeetUpModel::class.java),
      targetScope.getInstance(InputValidator::class.java, "login_validator"))
  }

  public override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * With false here Toothpick keeps no singleton, so each request builds a new interactor.
   */
  public override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false
}
