/*
 * Builds a ConversationDataSource for Toothpick. It resolves its six constructor dependencies from
 * the scope in constructor order, with the String and RxHelper both looked up under the name
 * "Chat_pagination".
 */
package com.synelin.weezchat.domain.interactor.chat

import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.domain.dto.common.IdWrapper
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.chat.ConversationModel
import com.synelin.weezchat.domain.repository.MessageRepository

import toothpick.Factory
import toothpick.Scope

class `ConversationDataSource$$Factory` : Factory<ConversationDataSource> {

    override fun createInstance(scope: Scope): ConversationDataSource {
        // The scope passed in is the one used, since getTargetScope returns it unchanged.
        val target = getTargetScope(scope)
        val param1 = target.getInstance(IdWrapper::class.java, "id")
        val param2 = target.getInstance(MessageRepository::class.java)
        val param3 = target.getInstance(ConversationModel::class.java)
        val param4 = target.getInstance(String::class.java, "Chat_pagination")
        val param5 = target.getInstance(RxHelper::class.java, "Chat_pagination")
        val param6 = target.getInstance(ErrorHandler::class.java)
        return ConversationDataSource(param1, param2, param3, param4, param5, param6)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * With both flags false, the binding is neither a scoped singleton nor tied to a scope, so
     * each injection builds a new instance.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
