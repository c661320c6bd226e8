/*
 * Gives Moxy a new `ChatView$$State` each time a view state is requested for `UserChatPresenter`.
 */
package com.synelin.weezchat.presentation.main.page.chat

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `UserChatPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ChatView$$State`()

}
