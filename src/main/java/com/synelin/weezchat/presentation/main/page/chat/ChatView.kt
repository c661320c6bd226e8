/*
 * Declares the chat screen's view calls on top of BaseView and LoadingView; each annotation picks
 * the strategy that ChatView$$State uses to queue that call.
 */
package com.synelin.weezchat.presentation.main.page.chat

import androidx.paging.PagedList

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.synelin.weezchat.domain.dto.message.InterlocutorInfoDto
import com.synelin.weezchat.domain.dto.message.MessageDto
import com.synelin.weezchat.presentation.common.mvp.view.BaseView
import com.synelin.weezchat.presentation.common.mvp.view.ui.LoadingView

interface ChatView : BaseView, LoadingView {

    /**
     * AddToEndSingleStrategy on all three calls keeps only the latest list, draft and interlocutor
     * info for a view that attaches later.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showMessages(list: PagedList<MessageDto>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDraft(draft: String?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showInterlocutorInfo(info: InterlocutorInfoDto)
}
