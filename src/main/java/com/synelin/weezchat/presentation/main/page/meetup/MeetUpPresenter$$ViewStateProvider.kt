/*
 * Supplies Moxy with a new MeetUpView$$State for MeetUpPresenter, which records view commands and
 * replays them to attached views.
 */
package com.synelin.weezchat.presentation.main.page.meetup

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `MeetUpPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `MeetUpView$$State`()
}
