/*
 * Gives the MVP framework a new InfoMenuView$$State whenever the presenter needs a view state.
 */
package com.synelin.weezchat.presentation.main.page.meetup.info

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `InfoMenuPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `InfoMenuView$$State`()
}
