/*
 * Declares toast commands, each run once by a view and then dropped from the saved state.
 */
package com.synelin.weezchat.presentation.common.mvp.view.message

import androidx.annotation.StringRes
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface ToastView : MvpView {

    /**
     * Resource-id overload, where args are the format arguments for that string.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(@StringRes stringId: Int, vararg args: Any)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(text: CharSequence)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun cancelToast()

}
