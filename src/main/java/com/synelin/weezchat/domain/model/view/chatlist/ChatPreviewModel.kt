/*
 * Shared relay holder for the chat list screen. Behavior relays keep the latest cache, paged data
 * and loading flags for late subscribers. Publish relays carry Long ids and string messages only
 * to current subscribers.
 */
package com.synelin.weezchat.domain.model.view.chatlist

import androidx.paging.PagedList
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.synelin.weezchat.domain.dto.message.ConversationPreviewDto
import javax.inject.Inject

class ChatPreviewModel @Inject constructor() {
    val cache: BehaviorRelay<List<ConversationPreviewDto>> = BehaviorRelay.create()
    val toRemove = PublishRelay.create<Long>()
    val data = BehaviorRelay.create<PagedList<ConversationPreviewDto>>()
    val onSwipeToRefreshLoading = BehaviorRelay.create<Boolean>()
    val loading = BehaviorRelay.create<Boolean>()
    val warning = PublishRelay.create<String>()
    val error = PublishRelay.create<String>()
}
