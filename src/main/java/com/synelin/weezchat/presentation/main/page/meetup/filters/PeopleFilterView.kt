/*
 * Declares the people-filter screen's view calls and, through StateStrategyType, how Moxy's view
 * state queues each one for replay.
 */
package com.synelin.weezchat.presentation.main.page.meetup.filters

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.synelin.weezchat.domain.dto.common.CityDto
import com.synelin.weezchat.domain.dto.common.SearchDto
import com.synelin.weezchat.presentation.common.mvp.view.BaseView

interface PeopleFilterView : BaseView {
    /**
     * This call is one-shot: it is dropped after delivery, so it is never replayed to a re-created
     * view.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showData(searchDto: SearchDto)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCity(cityDto: CityDto)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(loading: Boolean)

    /**
     * Callers that pass only loading get animateChanges = true.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDownloadLoading(loading: Boolean, animateChanges: Boolean = true)
}
