/*
 * Supplies the Moxy view state for LoginPresenter: each call returns a new LoginView$$State that
 * holds commands for the login view.
 */
package com.synelin.weezchat.presentation.main.page.login

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `LoginPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `LoginView$$State`()
    }
}
