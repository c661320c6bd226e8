/*
 * Gives Moxy the view state for PeopleFilterPresenter, returning a new PeopleFilterView$$State on
 * every getViewState call.
 */
package com.synelin.weezchat.presentation.main.page.meetup.filters

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PeopleFilterPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PeopleFilterView$$State`()
    }
}
