/*
 * Loads a conversation's messages page by page for the paging library and mirrors what it loads
 * into the shared ConversationModel. Both load paths fetch through loadConversation. loadInitial
 * sets or merges model.cache, and loadRange appends to it. Each subscription is tracked by
 * rxHelper under tag, and failures go to errorHandler along with model.error.
 */
package com.synelin.weezchat.domain.interactor.chat

import androidx.paging.PositionalDataSource

import com.synelin.weezchat.core.ext.rx.trackBy
import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.data.network.model.chat.message.Message
import com.synelin.weezchat.domain.converter.toDto
import com.synelin.weezchat.domain.dto.common.IdWrapper
import com.synelin.weezchat.domain.dto.message.MessageDto
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.chat.ConversationModel
import com.synelin.weezchat.domain.repository.MessageRepository

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Named

class ConversationDataSource @Inject constructor(
    @param:Named("id") val idWrapper: IdWrapper,
    private val repository: MessageRepository,
    private val model: ConversationModel,
    @param:Named("Chat_pagination") private val tag: String,
    @param:Named("Chat_pagination") private val rxHelper: RxHelper,
    private val errorHandler: ErrorHandler
) : PositionalDataSource<MessageDto>() {

    /**
     * Passes idWrapper.id with the paging offset and limit. The interlocutor is published only
     * when both the conversation and its interlocutor are non-null. A null message list yields an
     * empty page.
     */
    private fun loadConversation(offset: Int, limit: Int): Single<List<MessageDto>> =
        repository.getConversationMessages(idWrapper.id, offset, limit)
        .map { (conversation, messages) ->
            conversation?.interlocutor?.toDto()?.let { model.interlocutor.accept(it) }
            messages?.map(Message::toDto) ?: emptyList()
        }

    override fun loadRange(
        params: LoadRangeParams,
        callback: LoadRangeCallback<MessageDto>
    ) {
        val disposable = loadConversation(params.startPosition, params.loadSize)
            .subscribe(
                {
                    callback.onResult(it)
                    // Appends the page to the cache. Old plus page only equals old when the page
                    // is empty, so the check skips re-emitting an unchanged cache.
                    val old: List<MessageDto> = model.cache.value
                    val list = old + it
                    if (list != model.cache.value) model.cache.accept(list)
                },
                { errorHandler.handleError(it, model.error) }
            )

        disposable.trackBy(tag, rxHelper)
    }

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<MessageDto>
    ) {
        // The requested start position and size pass straight through as the offset and limit.
        val disposable = loadConversation(params.requestedStartPosition, params.requestedLoadSize)
            .subscribe(
                { result ->
                    val messages = model.cache.value
                    // The cache is not empty, so merge it with the result and keep the merged list
                    // as the cache. Cached messages absent from this first page are kept.
                    if (messages != null && messages.isNotEmpty()) {
                        // Example: cache [A 10:00, B 09:00] and page [B 09:00, C 11:00] give [C,
                        // A, B]. The merged list is reported at the requested start position and
                        // replaces the cache.
                        val merged = mergeWithCache(messages, result)
                        callback.onResult(merged, params.requestedStartPosition)
                        model.cache.accept(merged)
                    } else {
                        // With an empty cache, the page becomes the cache as it is.
                        callback.onResult(result, params.requestedStartPosition)
                        model.cache.accept(result)
                    }
                },
                { errorHandler.handleError(it, model.error) }
            )

        disposable.trackBy(tag, rxHelper)
    }

    // Keeps cached messages missing from the update, then orders everything newest first.
    private fun mergeWithCache(cache: List<MessageDto>, update: List<MessageDto>): List<MessageDto> {
        // Matching is by id only, so any cached message whose id is in the update is dropped in
        // favour of the updated copy.
        val updateIds = update.map { it.id }

        val filtered = cache.filter {
            updateIds.contains(it.id).not()
        }

        // When nothing from the cache survives, the update keeps its own order unsorted. Otherwise
        // a stable ascending sort and then a reversal means equal dates end up in reverse of their
        // combined order.
        return if (filtered.isEmpty()) {
            update
        } else {
            (filtered + update)
                .sortedWith(MergeWithCacheComparator)
                .reversed()
        }
    }
}
