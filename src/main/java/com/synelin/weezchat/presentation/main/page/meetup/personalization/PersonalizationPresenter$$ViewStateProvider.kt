/*
 * Gives Moxy the view state for PersonalizationPresenter; each getViewState call returns a new
 * PersonalizationView$$State.
 */
package com.synelin.weezchat.presentation.main.page.meetup.personalization

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `PersonalizationPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PersonalizationView$$State`()
    }
}
