/*
 * Declares the registration screen's own view calls and inherits the base, loading, form and home
 * calls; each annotation chooses what the generated state queues for a view that attaches later.
 */
package com.synelin.weezchat.presentation.main.page.registration

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.synelin.weezchat.domain.dto.common.GenderDto
import com.synelin.weezchat.domain.dto.common.RegistrationType
import com.synelin.weezchat.presentation.common.mvp.view.BaseView
import com.synelin.weezchat.presentation.common.mvp.view.ui.FormView
import com.synelin.weezchat.presentation.common.mvp.view.ui.LoadingView
import com.synelin.weezchat.presentation.common.mvp.view.ui.home.HomeImageView
import com.synelin.weezchat.presentation.common.mvp.view.ui.home.HomeTitlesView

/**
 * The generated RegistrationView$$State must implement every method of all five parent interfaces
 * as well as the ones declared here.
 */
interface RegistrationView : BaseView, LoadingView, FormView, HomeTitlesView, HomeImageView {

    /**
     * Only the latest type is kept, so a re-attached view shows the same inputs again.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRegistrationType(type: RegistrationType)

    /**
     * Only the latest gender is kept, so a recreated view shows the same checked radio button.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showGender(gender: GenderDto)

    /**
     * Input errors are delivered once and are not replayed when a view reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEmailInputError(message: CharSequence?)

    /**
     * Like the email error, this is delivered once and then dropped from the queue.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPhoneInputError(message: CharSequence?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPasswordInputError(message: CharSequence?)
}
