/*
 * Declares start-screen commands that are kept until a view runs them once. The interface does not
 * itself extend MvpView.
 */
package com.synelin.weezchat.presentation.common.mvp.view.ui

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface AppStartView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun loadHomeBackground(baseBackgroundUrl: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showUnsupportedCountryDialog()
}
