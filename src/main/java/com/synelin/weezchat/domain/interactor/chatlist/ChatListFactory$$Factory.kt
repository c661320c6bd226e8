/*
 * Builds a ChatListFactory for Toothpick from the scope it is asked in. It looks up the same five
 * bindings as the data source factory, with the tag and RxHelper under ChatList_pagination. It
 * reports no scope or singleton annotation, and each createInstance call constructs a new factory.
 */
package com.synelin.weezchat.domain.interactor.chatlist

import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.chatlist.ChatPreviewModel
import com.synelin.weezchat.domain.repository.MessageRepository

import toothpick.Factory
import toothpick.Scope

class `ChatListFactory$$Factory` : Factory<ChatListFactory> {

    override fun createInstance(scope: Scope): ChatListFactory {
        val target = getTargetScope(scope)
        val param1 = target.getInstance(String::class.java, "ChatList_pagination")
        val param2 = target.getInstance(MessageRepository::class.java)
        val param3 = target.getInstance(ChatPreviewModel::class.java)
        val param4 = target.getInstance(RxHelper::class.java, "ChatList_pagination")
        val param5 = target.getInstance(ErrorHandler::class.java)
        // Arguments must follow the constructor's parameter order.
        return ChatListFactory(param1, param2, param3, param4, param5)
    }

    /**
     * Dependencies are resolved from the scope that asked for the factory.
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
