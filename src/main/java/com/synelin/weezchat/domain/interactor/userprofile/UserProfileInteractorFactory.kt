/*
 * Builds UserProfileInteractor for Toothpick by getting each of its seven dependencies from the
 * scope, in the constructor's parameter order. The factory reports no scope or singleton
 * annotation and uses the calling scope as its target, so each request builds a new instance.
 */
package com.synelin.weezchat.domain.interactor.userprofile

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.userProfile.UserProfileModel
import com.synelin.weezchat.domain.repository.BlockRepository
import com.synelin.weezchat.domain.repository.UserProfileRepository
import toothpick.Factory
import toothpick.Scope

// Toothpick resolves this factory by its class name
class `UserProfileInteractor$$Factory`: Factory<UserProfileInteractor> {

    override fun createInstance(scope: Scope): UserProfileInteractor = getTargetScope(scope).run {
        UserProfileInteractor(
                getInstance(UserProfileRepository::class.java),
                getInstance(BlockRepository::class.java),
                getInstance(UserProfileModel::class.java),
                getInstance(FirebaseRepository::class.java),
                getInstance(SchedulersProvider::class.java),
                getInstance(ErrorHandler::class.java),
                getInstance(ResourceManager::class.java)
        )
    }

    /**
     * False means this instance is not tied to a particular scope.
     */
    override fun hasScopeAnnotation() = false

    /**
     * False means no single shared instance is kept, so every call to createInstance builds a new
     * one.
     */
    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun getTargetScope(scope: Scope): Scope = scope
}
