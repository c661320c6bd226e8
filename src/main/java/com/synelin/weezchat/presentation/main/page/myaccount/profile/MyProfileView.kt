/*
 * Declares the screen updates MyProfilePresenter can send, and each annotation chooses how the
 * view state replays it. AddToEndSingle keeps the latest avatar and loading state for reattached
 * views. OneExecution delivers profile data, submit success and the delete dialog only once.
 */
package com.synelin.weezchat.presentation.main.page.myaccount.profile

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.synelin.weezchat.domain.dto.user.AccountDto

interface MyProfileView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProfileData(userDto: AccountDto)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateAvatar(userDto: AccountDto)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(loading: Boolean)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSubmitChangesSuccess()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeleteAccountDialog(phoneNumber: String, email: String)
}
