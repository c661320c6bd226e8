package com.synelin.weezchat.presentation.main.part.navbar

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

/**
 * The view side of the navigation bar; [NavBarView] implements it.
 */
interface NavBarMvpView : MvpView {

    /**
     * Only the latest count is kept, so a bar that reattaches shows the current badge.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUnreadsCount(count: Int)
}
