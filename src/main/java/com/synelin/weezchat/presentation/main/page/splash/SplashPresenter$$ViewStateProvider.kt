/*
 * Returns a new SplashView$$State on every call, serving as SplashPresenter's view state.
 */
package com.synelin.weezchat.presentation.main.page.splash

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `SplashPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `SplashView$$State`()
}
