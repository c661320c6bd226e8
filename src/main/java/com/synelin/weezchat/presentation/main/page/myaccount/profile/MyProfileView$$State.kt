/*
 * Sits between MyProfilePresenter and its views by wrapping each MyProfileView call in a command.
 * Each command is passed to the command queue, sent to every attached view, and then reported back
 * to the queue. The command's strategy decides whether it is kept for views that attach later:
 * loading and avatar keep only their latest value, while profile data, submit success and the
 * delete dialog are meant to run once. The five methods follow the same pattern and differ only in
 * the command they build.
 */
package com.synelin.weezchat.presentation.main.page.myaccount.profile

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.synelin.weezchat.domain.dto.user.AccountDto

open class `MyProfileView$$State` : MvpViewState<MyProfileView>(), MyProfileView {
    override fun showProfileData(userDto: AccountDto) {
        val command = ShowProfileDataCommand(userDto)
        // beforeApply runs even when no view is attached, which is how the command gets stored for
        // later delivery.
        mViewCommands.beforeApply(command)
        // With no views the method returns early and skips afterApply, so a one-execution command
        // stays queued until a view attaches and receives it.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showProfileData(userDto)
        }
        // afterApply lets the strategy remove one-execution commands now that the attached views
        // have received them.
        mViewCommands.afterApply(command)
    }

    override fun updateAvatar(userDto: AccountDto) {
        val command = UpdateAvatarCommand(userDto)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.updateAvatar(userDto)
        }
        mViewCommands.afterApply(command)
    }

    override fun showLoading(loading: Boolean) {
        val command = ShowLoadingCommand(loading)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showLoading(loading)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSubmitChangesSuccess() {
        val command = ShowSubmitChangesSuccessCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showSubmitChangesSuccess()
        }
        mViewCommands.afterApply(command)
    }

    override fun showDeleteAccountDialog(phoneNumber: String, email: String) {
        val command = ShowDeleteAccountDialogCommand(phoneNumber, email)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showDeleteAccountDialog(phoneNumber, email)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The string tag together with OneExecutionStateStrategy makes this profile data a one-time
     * delivery, not a state that is restored on reattach.
     */
    open inner class ShowProfileDataCommand constructor(
        val userDto: AccountDto
    ) : ViewCommand<MyProfileView>("showProfileData", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MyProfileView) {
            view.showProfileData(userDto)
        }
    }

    /**
     * AddToEndSingleStrategy replaces any earlier command of this kind, so a view that attaches
     * later sees only the newest avatar.
     */
    open inner class UpdateAvatarCommand constructor(
        val userDto: AccountDto
    ) : ViewCommand<MyProfileView>("updateAvatar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MyProfileView) {
            view.updateAvatar(userDto)
        }
    }

    /**
     * If showLoading(true) is followed by showLoading(false), only false remains queued, so a
     * newly attached view does not show a stale spinner.
     */
    open inner class ShowLoadingCommand constructor(
        val loading: Boolean
    ) : ViewCommand<MyProfileView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MyProfileView) {
            view.showLoading(loading)
        }
    }

    open inner class ShowSubmitChangesSuccessCommand :
        ViewCommand<MyProfileView>("showSubmitChangesSuccess", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MyProfileView) {
            view.showSubmitChangesSuccess()
        }
    }

    open inner class ShowDeleteAccountDialogCommand constructor(
        val phoneNumber: String,
        val email: String
    ) : ViewCommand<MyProfileView>("showDeleteAccountDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MyProfileView) {
            view.showDeleteAccountDialog(phoneNumber, email)
        }
    }
}
