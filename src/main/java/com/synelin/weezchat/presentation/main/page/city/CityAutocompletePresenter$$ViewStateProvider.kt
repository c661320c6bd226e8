package com.synelin.weezchat.presentation.main.page.city

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

// Moxy resolves view state providers by this generated class name.
class `CityAutocompletePresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * A fresh state on each call, so no two presenters share queued commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CityAutocompleteView$$State`()
    }
}
