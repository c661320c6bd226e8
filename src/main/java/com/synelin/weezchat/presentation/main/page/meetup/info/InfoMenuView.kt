/*
 * Contract between the info presenter and its fragment. Both methods keep only their most recent
 * call for replay to a re-attached view.
 */
package com.synelin.weezchat.presentation.main.page.meetup.info

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.synelin.weezchat.data.network.model.configuration.InfoLink

interface InfoMenuView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLinks(list: List<InfoLink>)

    /**
     * animateChanges defaults to true, which the presenter relies on. The fragment passes false
     * for its initial hidden state.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showScreen(show: Boolean, animateChanges: Boolean = true)
}
