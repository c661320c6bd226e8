/*
 * Declares the loading toggle. Only the latest showLoading call is kept and replayed to a view
 * that attaches later.
 */
package com.synelin.weezchat.presentation.common.mvp.view.ui

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface LoadingView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(loading : Boolean)
}
