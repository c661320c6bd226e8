/*
 * Toothpick factory that creates a new ChatListModel per request. It pulls the model's
 * ChatListFactory and SchedulersProvider from the scope passed in.
 */
package com.synelin.weezchat.domain.model.view.chatlist

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.interactor.chatlist.ChatListFactory
import toothpick.Factory
import toothpick.Scope

class `ChatListModel$$Factory` : Factory<ChatListModel> {

    override fun createInstance(scope: Scope): ChatListModel {
        // getTargetScope hands back the same scope, so both dependencies resolve from it.
        return getTargetScope(scope).run {
            ChatListModel(
                getInstance(ChatListFactory::class.java),
                getInstance(SchedulersProvider::class.java)
            )
        }
    }

    override fun getTargetScope(scope: Scope) = scope

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false
}
