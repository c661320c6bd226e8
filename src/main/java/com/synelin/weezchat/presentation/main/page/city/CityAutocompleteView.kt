/*
 * Declares the city autocomplete screen's commands on top of the shared base, loading and
 * swipe-to-refresh views; the annotations pick the strategy Moxy's generated view state uses for
 * each.
 */
package com.synelin.weezchat.presentation.main.page.city

import androidx.paging.PagedList
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.synelin.weezchat.domain.dto.common.CityDto
import com.synelin.weezchat.presentation.common.mvp.view.BaseView
import com.synelin.weezchat.presentation.common.mvp.view.ui.LoadingView
import com.synelin.weezchat.presentation.common.mvp.view.ui.SwipeToRefreshView

interface CityAutocompleteView : BaseView, LoadingView, SwipeToRefreshView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSuggestions(list: PagedList<CityDto>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoadMore(loading: Boolean)

    /**
     * One-execution rather than AddToEndSingle, so the keyboard request is not replayed on every
     * reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEditTextKeyboard()
}
