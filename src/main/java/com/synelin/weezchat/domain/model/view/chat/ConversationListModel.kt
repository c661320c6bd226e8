/*
 * Builds the reactive streams behind one conversation screen. One stream is a paged message list
 * that loads pages on the io scheduler and delivers them on the ui scheduler. The other is a
 * one-shot refresh of the newest messages, which also pushes interlocutor info into the shared
 * ConversationModel relays. Both streams use the same page config.
 */
package com.synelin.weezchat.domain.model.view.chat

import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.converter.toDto
import com.synelin.weezchat.domain.dto.common.IdWrapper
import com.synelin.weezchat.domain.dto.message.MessageDto
import com.synelin.weezchat.domain.interactor.chat.ConversationFactory
import com.synelin.weezchat.domain.repository.MessageRepository
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Named

class ConversationListModel @Inject constructor(
    @Named("id") private val idWrapper: IdWrapper,
    private val model: ConversationModel,
    private val repository: MessageRepository,
    private val factory: ConversationFactory,
    private val schedulers: SchedulersProvider
) {

    /**
     * Pages hold 10 items with no placeholders. A further page is requested once the user scrolls
     * within 2 items of the loaded end.
     */
    private val config = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setPageSize(10)
        .setPrefetchDistance(2)
        .setInitialLoadSizeHint(10)
        .build()

    fun data(): Observable<PagedList<MessageDto>> {
        return RxPagedListBuilder(factory, config)
            .setFetchScheduler(schedulers.io())
            .setNotifyScheduler(schedulers.ui())
            .buildObservable()
    }

    fun update(): Observable<List<MessageDto>> {
        // Refetches from offset 0 with the initial load hint, so with the config above it asks for
        // the first 10 messages.
        return repository.getConversationMessages(idWrapper.id, 0, config.initialLoadSizeHint)
            .map { (conversation, messages) ->
                conversation?.interlocutor?.toDto()?.let { dto -> model.interlocutor.accept(dto) }
                // A null message list yields an empty list instead of an error.
                messages?.map { it.toDto() } ?: emptyList()
            }
            .toObservable()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }
}
