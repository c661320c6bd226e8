/*
 * Builds `UserChatPresenter` for Toothpick. `createInstance` looks up each constructor dependency
 * in the target scope and passes them by name. It constructs a new presenter on every call. The
 * overrides state that there is no scope or singleton annotation.
 */
package com.synelin.weezchat.presentation.main.page.chat

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.dto.message.ChatScreenArgsDto
import com.synelin.weezchat.domain.interactor.chat.ConversationInteractor
import com.synelin.weezchat.domain.model.view.chat.ConversationModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter

import toothpick.Factory
import toothpick.Scope

class `UserChatPresenter$$Factory` : Factory<UserChatPresenter> {

    override fun createInstance(scope: Scope): UserChatPresenter {
        // `getTargetScope` returns its argument unchanged, so every dependency comes from the
        // scope passed in.
        val targetScope = getTargetScope(scope)
        return UserChatPresenter(
                args = targetScope.getInstance(ChatScreenArgsDto::class.java),
                model = targetScope.getInstance(ConversationModel::class.java),
                firebaseRepository = targetScope.getInstance(FirebaseRepository::class.java),
                interactor = targetScope.getInstance(ConversationInteractor::class.java),
                mainRouter = targetScope.getInstance(MainRouter::class.java),
                globalRouter = targetScope.getInstance(GlobalRouter::class.java),
                schedulers = targetScope.getInstance(SchedulersProvider::class.java)
        )
    }

    /**
     * With both flags false, Toothpick has no reason to cache the presenter in a scope.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
    override fun getTargetScope(scope: Scope): Scope = scope
}
