/*
 * Lists what a presenter can tell the user profile screen to do; each annotation picks the Moxy
 * strategy that decides whether a call is kept for views that attach later.
 */
package com.synelin.weezchat.presentation.main.page.userprofile

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.synelin.weezchat.domain.dto.user.UserDto
import com.synelin.weezchat.presentation.common.mvp.view.BaseView
import com.synelin.weezchat.presentation.common.mvp.view.ui.LoadingView

interface UserProfileView : BaseView, LoadingView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUser(user: UserDto)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setBlockButtonState(isBlocked : Boolean)

    /**
     * Dialogs run once: a call made with no view attached waits for the next attach and is then
     * dropped, so recreating the screen does not reopen the dialog.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBlockUserDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showUnblockUserDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showConfirmBlockUserDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showConfirmBlockAndReportUserDialog()
}
