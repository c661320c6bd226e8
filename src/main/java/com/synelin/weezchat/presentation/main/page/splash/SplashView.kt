/*
 * Splash view contract: BaseView and LoadingView methods plus a start-animation call marked to run
 * once, not replay to reattached views.
 */
package com.synelin.weezchat.presentation.main.page.splash

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.synelin.weezchat.presentation.common.mvp.view.BaseView
import com.synelin.weezchat.presentation.common.mvp.view.ui.LoadingView

interface SplashView : BaseView, LoadingView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showStartAnimation()
}
