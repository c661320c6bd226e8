/*
 * Lists the commands the presenter sends to its view, and for each one how the view state keeps
 * it.
 */
package com.synelin.weezchat.presentation.main.page.myaccount.hobbies

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.synelin.weezchat.domain.dto.common.HobbyDto

interface MyHobbiesView : MvpView {
    /**
     * Keeps only the latest loading flag, so a recreated view is shown the current state.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(show: Boolean)

    /**
     * Runs once and is not replayed to views that attach later.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun updateHobbies(hobbies: Set<HobbyDto>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showUpdateSuccess()
}
