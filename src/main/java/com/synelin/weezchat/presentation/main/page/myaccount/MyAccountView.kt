/*
 * Adds page switching to the base view; OneExecutionStateStrategy makes a queued openPage run once
 * and not replay on reattach.
 */
package com.synelin.weezchat.presentation.main.page.myaccount

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.synelin.weezchat.presentation.common.mvp.view.BaseView

interface MyAccountView : BaseView{
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openPage(page : Int)
}
