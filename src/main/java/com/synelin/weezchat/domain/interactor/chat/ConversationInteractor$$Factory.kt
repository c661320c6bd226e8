/*
 * Builds ConversationInteractor for Toothpick by looking up each constructor argument in the scope
 * it is given. Two lookups use the name "Chat_pagination" but differ by type, String versus
 * RxHelper.
 */
package com.synelin.weezchat.domain.interactor.chat

import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.dto.common.IdWrapper
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.chat.ConversationListModel
import com.synelin.weezchat.domain.model.view.chat.ConversationModel
import com.synelin.weezchat.domain.repository.ConfigurationRepository
import com.synelin.weezchat.domain.repository.MessageRepository

import toothpick.Factory
import toothpick.Scope

class `ConversationInteractor$$Factory` : Factory<ConversationInteractor> {

    /**
     * The arguments are passed by position, so their order must follow the ConversationInteractor
     * constructor parameters exactly.
     */
    override fun createInstance(scope: Scope): ConversationInteractor {
        // Lookups run in the caller's own scope, because getTargetScope returns that scope
        // unchanged.
        val targetScope = getTargetScope(scope)
        return ConversationInteractor(
            targetScope.getInstance(IdWrapper::class.java, "id"),
            targetScope.getInstance(MessageRepository::class.java),
            targetScope.getInstance(ConfigurationRepository::class.java),
            targetScope.getInstance(SchedulersProvider::class.java),
            targetScope.getInstance(String::class.java, "Chat_pagination"),
            targetScope.getInstance(ConversationModel::class.java),
            targetScope.getInstance(ConversationListModel::class.java),
            targetScope.getInstance(FirebaseRepository::class.java),
            targetScope.getInstance(RxHelper::class.java, "Chat_pagination"),
            targetScope.getInstance(ErrorHandler::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * With this flag and hasScopeAnnotation both false, Toothpick treats the class as unscoped and
     * does not keep a single instance in one scope.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
