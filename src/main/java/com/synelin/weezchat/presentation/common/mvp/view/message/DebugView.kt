/*
 * Declares a debug message command that, under SkipStrategy, reaches only a view attached at that
 * moment and is never replayed later.
 */
package com.synelin.weezchat.presentation.common.mvp.view.message

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface DebugView : MvpView {

    @StateStrategyType(SkipStrategy::class)
    fun showDebugMessage(comment: CharSequence = "", error: Throwable? = null)
}
