/*
 * Feeds the paging library chat previews from MessageRepository, each converted to its DTO. The
 * first load serves the ChatPreviewModel cache when it holds items; otherwise it fetches from the
 * server and drives model.loading. Later ranges fetch without touching the loading state. Errors
 * from either path go to ErrorHandler together with model.error. Each subscription is tracked
 * under the tag in the shared RxHelper.
 */
package com.synelin.weezchat.domain.interactor.chatlist

import androidx.paging.PositionalDataSource
import com.synelin.weezchat.core.ext.rx.applyLoadingTransformer
import com.synelin.weezchat.core.ext.rx.trackBy
import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.data.network.model.chat.message.ConversationPreview
import com.synelin.weezchat.domain.converter.toDto
import com.synelin.weezchat.domain.dto.message.ConversationPreviewDto
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.chatlist.ChatPreviewModel
import com.synelin.weezchat.domain.repository.MessageRepository
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named

/**
 * Positional paging source for the chat list. The first page comes from model.cache while it holds
 * the list shown before (after a removal); an empty cache loads it from the server.
 */
class ChatListDataSource @Inject constructor(
    @param:Named("ChatList_pagination") private val tag: String,
    private val repository: MessageRepository,
    private val model: ChatPreviewModel,
    @param:Named("ChatList_pagination") private val rxHelper: RxHelper,
    private val errorHandler: ErrorHandler
) : PositionalDataSource<ConversationPreviewDto>() {

    // A missing list becomes an empty page instead of an error.
    private fun loadChats(offset: Int, limit: Int): Single<List<ConversationPreviewDto>> =
        repository.getConversations(offset, limit)
            .map { it.or(emptyList()).map(ConversationPreview::toDto) }

    override fun loadRange(
        params: LoadRangeParams,
        callback: LoadRangeCallback<ConversationPreviewDto>
    ) {
        // The start position and load size become offset and limit, so a start of 40 with a size
        // of 20 asks for items 40 to 59.
        loadChats(params.startPosition, params.loadSize)
            .subscribe({
                // When the request fails, onResult is never called for this range; the error goes
                // to model.error only.
                callback.onResult(it)
            }, { error ->
                errorHandler.handleError(error, model.error)
            }).trackBy(tag, rxHelper)
    }

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<ConversationPreviewDto>
    ) {
        // A cache that is null or empty falls through to the server load.
        val cache = model.cache.value
        if (!cache.isNullOrEmpty()) {
            // The cached list is placed at position 0 whatever start was requested, and no total
            // count is given.
            callback.onResult(cache, 0)
            return
        }
        // Only this server path reports progress through model.loading.
        loadChats(params.requestedStartPosition, params.requestedLoadSize)
            .applyLoadingTransformer(model.loading)
            .subscribe({
                // The page is placed at the requested start, so a start of 20 puts the first
                // fetched chat at index 20.
                callback.onResult(it, params.requestedStartPosition)
            }, { error ->
                errorHandler.handleError(error, model.error)
            }).trackBy(tag, rxHelper)
    }
}
