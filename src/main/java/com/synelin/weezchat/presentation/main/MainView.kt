/*
 * Combines the base, billing and app-start view contracts for the main screen and adds
 * updateSession, whose AddToEndSingle strategy keeps only the latest session state for replay to
 * reattached views.
 */
package com.synelin.weezchat.presentation.main

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.synelin.weezchat.presentation.common.mvp.view.BaseView
import com.synelin.weezchat.presentation.common.mvp.view.ui.AppStartView
import com.synelin.weezchat.presentation.common.mvp.view.ui.BillingView

interface MainView : BaseView, BillingView, AppStartView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateSession(started: Boolean)
}
