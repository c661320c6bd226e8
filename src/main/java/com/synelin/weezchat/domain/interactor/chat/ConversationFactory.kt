/*
 * Acts as the paging library's DataSource.Factory for one conversation. It holds the injected
 * dependencies so that every data source it produces shares the same ConversationModel, id, tag
 * and rxHelper.
 */
package com.synelin.weezchat.domain.interactor.chat

import androidx.paging.DataSource

import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.domain.dto.common.IdWrapper
import com.synelin.weezchat.domain.dto.message.MessageDto
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.chat.ConversationModel
import com.synelin.weezchat.domain.repository.MessageRepository

import javax.inject.Inject
import javax.inject.Named

class ConversationFactory @Inject constructor(
    @param:Named("id") private val id: IdWrapper,
    private val repository: MessageRepository,
    private val model: ConversationModel,
    @param:Named("Chat_pagination") private val tag: String,
    @param:Named("Chat_pagination") private val rxHelper: RxHelper,
    private val errorHandler: ErrorHandler
) : DataSource.Factory<Int, MessageDto>() {

    /**
     * Each call returns a new source. After an invalidation, the new source's loadInitial sees the
     * cache left by earlier sources and merges into it.
     */
    override fun create(): DataSource<Int, MessageDto> =
        ConversationDataSource(
            id,
            repository,
            model,
            tag,
            rxHelper,
            errorHandler
        )
}
