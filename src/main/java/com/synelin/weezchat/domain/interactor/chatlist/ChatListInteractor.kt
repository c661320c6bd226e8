/*
 * Drives the chat list screen. It subscribes to the list model's stream, copies each emission into
 * the preview model's cache and data relays, and deletes conversations through the message
 * repository. The list subscription is registered in the RxHelper under the pagination tag, so
 * release tears it down and reload or update starts it again. A successful delete publishes the id
 * on model.toRemove. The id is dropped from the cache, and the list reloaded, only while
 * handleRemoval is subscribed.
 */
package com.synelin.weezchat.domain.interactor.chatlist

import com.synelin.weezchat.core.ext.rx.trackBy
import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.dto.message.ConversationPreviewDto
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.chatlist.ChatListModel
import com.synelin.weezchat.domain.model.view.chatlist.ChatPreviewModel
import com.synelin.weezchat.domain.repository.MessageRepository
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Named

class ChatListInteractor @Inject constructor(
    private val repository: MessageRepository,
    private val schedulers: SchedulersProvider,
    @Named("ChatList_pagination")
    private val tag: String,
    private val model: ChatPreviewModel,
    private val listModel: ChatListModel,
    private val firebaseRepository: FirebaseRepository,
    @Named("ChatList_pagination")
    private val rxHelper: RxHelper,
    private val errorHandler: ErrorHandler
) {
    fun data() {
        listModel.data()
            .subscribe(
                {
                    // A snapshot goes to the cache while the live value goes to data, and the
                    // refresh spinner is switched off on every emission.
                    model.cache.accept(it.snapshot())
                    model.data.accept(it)
                    model.onSwipeToRefreshLoading.accept(false)
                },
                { errorHandler.handleError(it, model.error) }
            )
            .trackBy(tag, rxHelper)
    }

    fun release() {
        rxHelper.unsubscribeBy(tag)
    }

    fun reload() {
        // Releasing first stops the old subscription from refilling the cache after it has been
        // emptied.
        release()
        model.cache.accept(listOf())
        data()
    }

    private fun update() {
        release()
        data()
    }

    fun removeChat(id: Long): Disposable {
        return repository.deleteConversation(id)
            .doOnSubscribe { firebaseRepository.onChatDeleteConfirmClick() }
            .observeOn(schedulers.ui())
            .subscribe(
                { model.toRemove.accept(id) },
                { model.error.accept(it.toString()) }
            )
    }

    fun handleRemoval(): Disposable {
        return model.toRemove
            .doOnNext {
                with(model.cache) {
                    val old: List<ConversationPreviewDto> = value
                    // For example, a cache with ids 1, 2, 3 and a removal of 2 gives 1, 3, which
                    // is published. Removing 5 leaves the list equal, so nothing is sent, but the
                    // list is still reloaded below.
                    val result = old.filter { c -> c.id != it }
                    if (result != old) accept(result)
                }
            }
            .switchMapCompletable { Completable.fromAction { update() } }
            .onErrorComplete()
            .subscribe()
    }

    fun onOpenChatClicked() = firebaseRepository.onChatListChatClick()
}
