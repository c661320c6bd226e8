/*
 * Declares dialog commands for the view. Each uses OneExecutionStateStrategy, so it is kept until
 * a view runs it once and is then dropped.
 */
package com.synelin.weezchat.presentation.common.mvp.view.message

import android.view.View
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.synelin.weezchat.R

interface DialogView : MvpView {

    /**
     * Besides the text, this receives a View named ambiance. The label defaults to R.string.ok and
     * the action defaults to null.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSimpleBlurDialog(
        ambiance: View,
        description: String,
        actionNameRes: Int = R.string.ok,
        action: (() -> Unit)? = null
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSimpleDialog(
        description: String,
        actionNameRes: Int = R.string.ok,
        action: (() -> Unit)? = null
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun cancelDialog()

}
