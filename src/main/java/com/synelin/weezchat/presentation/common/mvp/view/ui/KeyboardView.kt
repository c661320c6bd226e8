/*
 * Declares keyboard show and hide commands, each run once. showKeyboard takes target as Any, so
 * the implementation decides what it accepts.
 */
package com.synelin.weezchat.presentation.common.mvp.view.ui

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface KeyboardView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showKeyboard(target: Any)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideKeyboard()

}
