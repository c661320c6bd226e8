/*
 * Declares the home background setter. Each call replaces the stored one, so a reattached view
 * gets only the last url.
 */
package com.synelin.weezchat.presentation.common.mvp.view.ui.home

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface HomeImageView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setHomeBackground(url : String)
}
