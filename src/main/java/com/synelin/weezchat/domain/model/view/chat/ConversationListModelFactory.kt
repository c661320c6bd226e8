/*
 * Toothpick factory that assembles a ConversationListModel, resolving each constructor dependency
 * from the scope it receives and building a new instance on every call.
 */
package com.synelin.weezchat.domain.model.view.chat

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.dto.common.IdWrapper
import com.synelin.weezchat.domain.interactor.chat.ConversationFactory
import com.synelin.weezchat.domain.repository.MessageRepository
import toothpick.Factory
import toothpick.Scope

class `ConversationListModel$$Factory` : Factory<ConversationListModel> {

    override fun createInstance(scope: Scope): ConversationListModel {
        // getTargetScope returns the given scope unchanged, so every dependency is looked up in
        // that same scope.
        return getTargetScope(scope).run {
            ConversationListModel(
                getInstance(IdWrapper::class.java, "id"),
                getInstance(ConversationModel::class.java),
                getInstance(MessageRepository::class.java),
                getInstance(ConversationFactory::class.java),
                getInstance(SchedulersProvider::class.java)
            )
        }
    }

    override fun getTargetScope(scope: Scope) = scope

    /**
     * Both flags are false, so Toothpick treats the class as unscoped and does not reuse one
     * instance.
     */
    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false
}
