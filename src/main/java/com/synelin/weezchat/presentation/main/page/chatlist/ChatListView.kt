/*
 * Contract for the chat list screen. It adds two commands to the inherited loading, refresh and
 * home-image views, and their Moxy strategies decide how each replays when a view reattaches.
 */
package com.synelin.weezchat.presentation.main.page.chatlist

import androidx.paging.PagedList
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.synelin.weezchat.domain.dto.message.ConversationPreviewDto
import com.synelin.weezchat.presentation.common.mvp.view.BaseView
import com.synelin.weezchat.presentation.common.mvp.view.ui.LoadingView
import com.synelin.weezchat.presentation.common.mvp.view.ui.SwipeToRefreshView
import com.synelin.weezchat.presentation.common.mvp.view.ui.home.HomeImageView

interface ChatListView : BaseView, LoadingView, SwipeToRefreshView, HomeImageView {

    /**
     * Only the latest list is kept and replayed to a reattached view.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showThreads(list: PagedList<ConversationPreviewDto>)

    /**
     * Shown once, and not shown again on reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRemoveChatDialog(id: Long)
}
