/*
 * Declares the view contract of the forgot-password screen. It combines the BaseView, LoadingView,
 * FormView, HomeTitlesView and HomeImageView interfaces and adds one extra call.
 */
package com.synelin.weezchat.presentation.main.page.forgotpassword

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.synelin.weezchat.presentation.common.mvp.view.BaseView
import com.synelin.weezchat.presentation.common.mvp.view.ui.FormView
import com.synelin.weezchat.presentation.common.mvp.view.ui.LoadingView
import com.synelin.weezchat.presentation.common.mvp.view.ui.home.HomeImageView
import com.synelin.weezchat.presentation.common.mvp.view.ui.home.HomeTitlesView

interface ForgotPasswordView : BaseView, LoadingView, FormView, HomeTitlesView, HomeImageView {

    /**
     * The newest restriction flag replaces any earlier one and is replayed to each view that
     * attaches.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showEmailRestrictionMode(enabled: Boolean)
}
