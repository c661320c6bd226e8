/*
 * Defines the login screen contract: it inherits loading, form, home title and image behaviour and
 * adds two input-error callbacks.
 */
package com.synelin.weezchat.presentation.main.page.login

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.synelin.weezchat.presentation.common.mvp.view.BaseView
import com.synelin.weezchat.presentation.common.mvp.view.ui.FormView
import com.synelin.weezchat.presentation.common.mvp.view.ui.LoadingView
import com.synelin.weezchat.presentation.common.mvp.view.ui.home.HomeImageView
import com.synelin.weezchat.presentation.common.mvp.view.ui.home.HomeTitlesView

interface LoginView : BaseView, LoadingView, FormView, HomeTitlesView, HomeImageView {
    /**
     * Under the one-execution strategy an error reaches a view once and is not replayed after the
     * view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoginInputError(message: CharSequence?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPasswordInputError(message: CharSequence?)
}
