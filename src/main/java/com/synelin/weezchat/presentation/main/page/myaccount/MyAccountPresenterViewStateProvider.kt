/*
 * Gives Moxy the view state for MyAccountPresenter: a fresh MyAccountView$$State on each call,
 * which buffers commands for the presenter's views.
 */
package com.synelin.weezchat.presentation.main.page.myaccount

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

// Moxy finds this provider by the name "<presenter>$$ViewStateProvider".
open class `MyAccountPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MyAccountView$$State`()
    }
}
