/*
 * Toothpick factory that builds a new ChatListPresenter by looking up each of its six constructor
 * dependencies in the given scope and passing them in constructor order. Both annotation checks
 * return false, so the presenter is not kept as a scoped singleton and each request creates a
 * fresh instance.
 */
package com.synelin.weezchat.presentation.main.page.chatlist

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.interactor.chatlist.ChatListInteractor
import com.synelin.weezchat.domain.model.view.chatlist.ChatPreviewModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.domain.repository.ConfigurationRepository
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name.
@Suppress("ClassName")
class `ChatListPresenter$$Factory` : Factory<ChatListPresenter> {
    override fun createInstance(scope: Scope): ChatListPresenter {
        // The scope is used as it is given; a null scope makes the !! throw a NullPointerException
        // before any lookup.
        val targetScope = getTargetScope(scope)!!
        val repository = targetScope.getInstance(ConfigurationRepository::class.java)
        val model = targetScope.getInstance(ChatPreviewModel::class.java)
        val interactor = targetScope.getInstance(ChatListInteractor::class.java)
        val mainRouter = targetScope.getInstance(MainRouter::class.java)
        val globalRouter = targetScope.getInstance(GlobalRouter::class.java)
        val schedulers = targetScope.getInstance(SchedulersProvider::class.java)
        return ChatListPresenter(repository, model, interactor, mainRouter, globalRouter, schedulers)
    }

    override fun getTargetScope(scope: Scope?): Scope? {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
