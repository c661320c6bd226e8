/*
 * Runs a chat conversation screen by streaming paged messages from listModel into model.data and
 * polling for updates every 5 seconds. When a poll finds messages missing from model.cache, or the
 * poll fails, it rebuilds both streams. Both subscriptions are tracked under tag in rxHelper, so
 * release disposes them together and recover is simply release followed by data. Unread messages
 * are pushed into toMarkAsRead, but the repository sees them only while a markAsRead()
 * subscription is alive. The send methods return their Disposable to the caller. A
 * NotSubscribedException from either send method is redirected to the subscription page.
 */
package com.synelin.weezchat.domain.interactor.chat

import android.net.Uri

import androidx.paging.PagedList

import com.jakewharton.rxrelay2.PublishRelay
import com.noveogroup.preferences.guava.Optional
import com.synelin.weezchat.core.ext.rx.applyLoadingTransformer
import com.synelin.weezchat.core.ext.rx.trackBy
import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.dto.common.IdWrapper
import com.synelin.weezchat.domain.dto.message.MessageDto
import com.synelin.weezchat.domain.exception.NotSubscribedException
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.chat.ConversationListModel
import com.synelin.weezchat.domain.model.view.chat.ConversationModel
import com.synelin.weezchat.domain.repository.ConfigurationRepository
import com.synelin.weezchat.domain.repository.MessageRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named

class ConversationInteractor @Inject constructor(
    @Named("id") private val idWrapper: IdWrapper,
    private val repository: MessageRepository,
    private val configurationRepository: ConfigurationRepository,
    private val schedulers: SchedulersProvider,
    @Named("Chat_pagination") private val tag: String,
    private val model: ConversationModel,
    private val listModel: ConversationListModel,
    private val firebaseRepository: FirebaseRepository,
    @Named("Chat_pagination") private val rxHelper: RxHelper,
    private val errorHandler: ErrorHandler
) {

    /**
     * A PublishRelay keeps no buffer, so messages accepted before markAsRead() subscribes are
     * dropped.
     */
    private val toMarkAsRead = PublishRelay.create<MessageDto>()

    /**
     * Each call adds two subscriptions under tag, which is why recover releases before calling it
     * again.
     */
    fun data() {
        listModel.data()
            .catchUnreadMessages()
            .subscribe(
                model.data,
                {
                    // After this error the list stream ends, and it is only rebuilt when the
                    // polling stream calls recover.
                    errorHandler.handleError(it, model.error)
                }
            ).trackBy(tag, rxHelper)

        // Periodically polls for new messages and reloads the list when some are not cached yet
        Observable.interval(INITIAL_DELAY_IN_SEC, REFRESH_IN_SEC, TimeUnit.SECONDS)
            .subscribeOn(schedulers.io())
            .switchMap { listModel.update() }
            .toFlowable(BackpressureStrategy.DROP)
            .subscribe({ list ->
                val cache = model.cache
                val messages = cache.value
                val currentIds = messages.map(MessageDto::id)
                val newIds = list.map(MessageDto::id)
                // Both sides of `or` are always evaluated. For example, cached ids [1,2,3] and
                // polled ids [2,3,4] leave id 4 missing, so the block runs. An empty poll counts
                // as loaded.
                val areItemsLoaded = newIds.isEmpty() or currentIds.containsAll(newIds)
                if (!areItemsLoaded) {
                    var updatedMessages = cache.value
                    for (item in list) {
                        if (!currentIds.contains(item.id)) {
                            // `+` builds a new collection, appending the missing items at the end
                            // in poll order without changing cache.value.
                            updatedMessages = updatedMessages + item
                        }
                    }
                    // The collections are compared with equals, so the cache only emits when
                    // something was appended.
                    if (updatedMessages != cache.value) {
                        cache.accept(updatedMessages)
                    }
                    // This also disposes the running interval, so polling restarts with a fresh
                    // 5-second initial delay.
                    recover()
                }
            }, {
                // A polling error would otherwise end polling for good, so it triggers a full
                // rebuild instead.
                recover()
            }).trackBy(tag, rxHelper)
    }

    fun release() {
        // Subscriptions under MARK_AS_READ_TAG are not affected by this call.
        rxHelper.unsubscribeBy(tag)
    }

    private fun recover() {
        release()
        data()
    }

    fun sendMessage(text: String): Disposable {
        return repository.sendTextMessage(idWrapper.id, text)
            .observeOn(schedulers.ui())
            .subscribe({
                // On success the draft is cleared, and on failure it is restored, so unsent text
                // is not lost.
                model.draft.accept(Optional.fromNullable(null))
                firebaseRepository.onChatMessageSuccess()
            }, {
                model.draft.accept(Optional.of(text))
                val exception = errorHandler.parseError(it)
                if (exception is NotSubscribedException) {
                    offerSubscription(exception)
                } else {
                    errorHandler.handleError(exception, model.error)
                }
            })
    }

    /**
     * Unlike sendMessage, this does not touch model.draft, and model.loading is driven for the
     * length of the upload.
     */
    fun sendImageMessage(uri: Uri): Disposable {
        return repository.sendImage(idWrapper.id, uri)
            .applyLoadingTransformer(model.loading)
            .observeOn(schedulers.ui())
            .subscribe({
                firebaseRepository.onChatMessageSuccess()
            }, {
                val exception = errorHandler.parseError(it)
                if (exception is NotSubscribedException) {
                    offerSubscription(exception)
                } else {
                    errorHandler.handleError(exception, model.error)
                }
            })
    }

    /**
     * When the configuration is present, its subscriptionUrl opens in model.webview; otherwise the
     * original error t is reported.
     */
    private fun offerSubscription(t: Throwable) {
        configurationRepository.getConfiguration()
            .applyPresent {
                model.webview.accept(it.subscriptionUrl)
            }
            .applyAbsent {
                errorHandler.handleError(t, model.error)
            }
    }

    fun markAsRead(): Disposable {
        return toMarkAsRead
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.DROP)
            .flatMapCompletable {
                repository.markMessageAsRead(it.id)
            }
            .observeOn(schedulers.ui())
            .subscribe(Action {}, Consumer {
                // A failed request would end this stream, so the tracked subscription is disposed
                // and a new one is started. The new Disposable is tracked but never returned to
                // the first caller.
                rxHelper.unsubscribeBy(MARK_AS_READ_TAG)
                markAsRead()
            }).trackBy(MARK_AS_READ_TAG, rxHelper)
    }

    // Queues unread messages sent by idWrapper.id to be marked as read
    private fun Observable<PagedList<MessageDto>>.catchUnreadMessages(): Observable<PagedList<MessageDto>> {
        return compose { upstream ->
            upstream.doOnNext { messages ->
                messages.filter { message ->
                    !message.read && (message.senderId == idWrapper.id)
                }.forEach {
                    // This runs on every emission, so an unread message is queued again each time
                    // the paged list emits.
                    toMarkAsRead.accept(it)
                }
            }
        }
    }

    private companion object {

        const val INITIAL_DELAY_IN_SEC = 5L
        const val REFRESH_IN_SEC = 5L

        /**
         * Kept separate from tag so that release() leaves mark-as-read running.
         */
        const val MARK_AS_READ_TAG = "mark_as_read"
    }

}
