/*
 * Declares billing commands, each run once and then dropped. requestBilling hands the view the
 * BillingFlowParams it needs to start the purchase flow.
 */
package com.synelin.weezchat.presentation.common.mvp.view.ui

import com.android.billingclient.api.BillingFlowParams
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface BillingView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBillingNotConnected()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBillingSucceed()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun requestBilling(params: BillingFlowParams)
}
