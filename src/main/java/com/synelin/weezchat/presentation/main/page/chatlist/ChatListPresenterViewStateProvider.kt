package com.synelin.weezchat.presentation.main.page.chatlist

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

// Moxy finds this provider by its class name.
@Suppress("ClassName")
class `ChatListPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call yields a fresh view state, so no queued commands are shared between presenters.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `ChatListView$$State`()
}
