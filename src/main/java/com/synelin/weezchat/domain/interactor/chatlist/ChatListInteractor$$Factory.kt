/*
 * Builds a ChatListInteractor by pulling its eight constructor dependencies from the given
 * Toothpick scope and passing them in constructor order. The String tag and the RxHelper are both
 * fetched under the "ChatList_pagination" name, which matches the @Named qualifiers on the
 * constructor. The other dependencies are looked up by type alone. Lookups happen in the caller's
 * own scope.
 */
package com.synelin.weezchat.domain.interactor.chatlist

import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.chatlist.ChatListModel
import com.synelin.weezchat.domain.model.view.chatlist.ChatPreviewModel
import com.synelin.weezchat.domain.repository.MessageRepository
import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by its class name.
class `ChatListInteractor$$Factory` : Factory<ChatListInteractor> {
  override fun createInstance(scope: Scope): ChatListInteractor {
    val targetScope = getTargetScope(scope)
    val repository = targetScope.getInstance(MessageRepository::class.java)
    val schedulers = targetScope.getInstance(SchedulersProvider::class.java)
    val tag = targetScope.getInstance(String::class.java, "ChatList_pagination")
    val model = targetScope.getInstance(ChatPreviewModel::class.java)
    val listModel = targetScope.getInstance(ChatListModel::class.java)
    val firebaseRepository = targetScope.getInstance(FirebaseRepository::class.java)
    val rxHelper = targetScope.getInstance(RxHelper::class.java, "ChatList_pagination")
    val errorHandler = targetScope.getInstance(ErrorHandler::class.java)
    return ChatListInteractor(repository, schedulers, tag, model, listModel, firebaseRepository, rxHelper, errorHandler)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Both flags are false, so Toothpick neither keeps the built interactor as a singleton nor ties
   * it to a particular scope, and each call builds a new one.
   */
  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
