/*
 * Declares the refresh indicator toggle, keeping only the latest value for a view that attaches
 * later.
 */
package com.synelin.weezchat.presentation.common.mvp.view.ui

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface SwipeToRefreshView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRefreshing(refreshing : Boolean)
}
