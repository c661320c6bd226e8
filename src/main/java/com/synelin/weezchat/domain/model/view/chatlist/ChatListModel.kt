/*
 * Supplies the paged stream of conversation previews for the chat list. Pages come from
 * ChatListFactory on the io scheduler, and the lists are emitted on the ui scheduler.
 */
package com.synelin.weezchat.domain.model.view.chatlist

import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.dto.message.ConversationPreviewDto
import com.synelin.weezchat.domain.interactor.chatlist.ChatListFactory
import io.reactivex.Observable
import javax.inject.Inject

class ChatListModel @Inject constructor(
    private val factory: ChatListFactory,
    private val schedulers: SchedulersProvider
) {
    fun data(): Observable<PagedList<ConversationPreviewDto>> {
        // A fresh config is built on each call. Pages hold 12 items with no placeholders, and
        // prefetching starts when the user is within 3 items of the end.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(12)
            .setPrefetchDistance(3)
            .setInitialLoadSizeHint(12)
            .build()
        return RxPagedListBuilder(factory, config)
            .setFetchScheduler(schedulers.io())
            .setNotifyScheduler(schedulers.ui())
            .buildObservable()
    }
}
