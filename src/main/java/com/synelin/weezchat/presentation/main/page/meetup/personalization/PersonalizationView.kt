/*
 * Declares the personalization screen's view calls on top of BaseView. Each StateStrategyType
 * annotation picks how Moxy keeps the call for views that attach later. AddToEndSingleStrategy
 * keeps the latest call per method for replay, while OneExecutionStateStrategy delivers
 * showFilledUsername once and then drops it.
 */
package com.synelin.weezchat.presentation.main.page.meetup.personalization

import android.graphics.Bitmap
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.synelin.weezchat.presentation.common.mvp.view.BaseView

interface PersonalizationView : BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun enableSubmitButton(enabled: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFilledUsername(username: String?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFilledPhoto(bitmap: Bitmap?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFields(showPhoto: Boolean, showUsername: Boolean)
}
