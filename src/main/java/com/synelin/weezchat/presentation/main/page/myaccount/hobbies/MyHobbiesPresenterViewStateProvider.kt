/*
 * Gives Moxy the view state for MyHobbiesPresenter and returns a new `MyHobbiesView$$State` on
 * each call.
 */
package com.synelin.weezchat.presentation.main.page.myaccount.hobbies

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `MyHobbiesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MyHobbiesView$$State`()
}
