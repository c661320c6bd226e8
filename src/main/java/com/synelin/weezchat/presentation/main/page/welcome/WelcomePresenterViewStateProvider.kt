/*
 * Hands Moxy a fresh WelcomeView$$State on each call; that state records view commands and replays
 * them to attached views.
 */
package com.synelin.weezchat.presentation.main.page.welcome

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `WelcomePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `WelcomeView$$State`()
    }
}
