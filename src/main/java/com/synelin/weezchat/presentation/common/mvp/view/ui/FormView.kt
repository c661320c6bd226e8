/*
 * Declares the submit button toggle. AddToEndSingleStrategy keeps only the latest call, so a
 * reattached view gets the current state.
 */
package com.synelin.weezchat.presentation.common.mvp.view.ui

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface FormView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun enableSubmitButton(enable : Boolean)
}
