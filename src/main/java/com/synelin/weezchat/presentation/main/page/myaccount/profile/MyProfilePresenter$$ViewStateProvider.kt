/*
 * Supplies a new MyProfileView$$State as the view state that records MyProfilePresenter's view
 * commands.
 */
package com.synelin.weezchat.presentation.main.page.myaccount.profile

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `MyProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MyProfileView$$State`()
}
