/*
 * Supplies Moxy with a fresh `UserProfileView$$State` as the view state, which records view
 * commands and replays them to attached views.
 */
package com.synelin.weezchat.presentation.main.page.userprofile

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `UserProfilePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `UserProfileView$$State`()
    }
}
