/*
 * Supplies Moxy with a new MyPhotosView$$State for MyPhotosPresenter; that view state records and
 * replays its view commands.
 */
package com.synelin.weezchat.presentation.main.page.myaccount.photos

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `MyPhotosPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MyPhotosView$$State`()
    }
}
