/*
 * Declares the home title and subtitle setter. Each new call replaces the stored command, so only
 * the latest pair is replayed.
 */
package com.synelin.weezchat.presentation.common.mvp.view.ui.home

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface HomeTitlesView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setHomeTitles(title: String, subtitle: String)
}
