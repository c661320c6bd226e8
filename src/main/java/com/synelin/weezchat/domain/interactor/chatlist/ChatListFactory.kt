/*
 * Gives the paging library a source for the chat list on demand. Each create call builds a fresh
 * ChatListDataSource from the five injected dependencies, so all its sources share the same model
 * cache, loading state and RxHelper tag.
 */
package com.synelin.weezchat.domain.interactor.chatlist

import androidx.paging.DataSource
import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.domain.dto.message.ConversationPreviewDto
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.chatlist.ChatPreviewModel
import com.synelin.weezchat.domain.repository.MessageRepository
import javax.inject.Inject
import javax.inject.Named

/**
 * Paging factory for the chat list; every source it creates shares the same tag, repository,
 * model, RxHelper and ErrorHandler.
 */
class ChatListFactory @Inject constructor(
    @Named("ChatList_pagination") private val tag: String,
    private val repository: MessageRepository,
    private val model: ChatPreviewModel,
    @Named("ChatList_pagination") private val rxHelper: RxHelper,
    private val errorHandler: ErrorHandler
) : DataSource.Factory<Int, ConversationPreviewDto>() {

    /**
     * The paging library asks for a new source after invalidating the old one, and an invalidated
     * DataSource cannot be reused.
     */
    override fun create(): DataSource<Int, ConversationPreviewDto> {
        return ChatListDataSource(
            tag, repository, model, rxHelper, errorHandler
        )
    }
}
