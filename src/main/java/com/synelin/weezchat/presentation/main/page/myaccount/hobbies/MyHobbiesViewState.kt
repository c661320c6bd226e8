/*
 * Stands between the presenter and its attached views. Each view method wraps its arguments in a
 * command, records it in the command queue and calls it on every attached view. The queue can
 * later apply the stored commands to views that attach, following each command's strategy.
 */
package com.synelin.weezchat.presentation.main.page.myaccount.hobbies

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.synelin.weezchat.domain.dto.common.HobbyDto

class `MyHobbiesView$$State` : MvpViewState<MyHobbiesView>(), MyHobbiesView {
    override fun showLoading(show: Boolean) {
        val command = ShowLoadingCommand(show)
        // The command is recorded before the early return, so it is queued even when no view is
        // attached and the loop is skipped.
        mViewCommands.beforeApply(command)
        if (this.mViews == null || this.mViews.isEmpty()) return

        for (view in this.mViews) {
            view.showLoading(show)
        }
        // Runs only after every view has received the call, which lets the strategy drop commands
        // meant to run once. It is skipped on the early return.
        mViewCommands.afterApply(command)
    }

    override fun updateHobbies(hobbies: Set<HobbyDto>) {
        val command = UpdateHobbiesCommand(hobbies)
        mViewCommands.beforeApply(command)
        if (this.mViews == null || this.mViews.isEmpty()) return

        for (view in this.mViews) {
            view.updateHobbies(hobbies)
        }
        mViewCommands.afterApply(command)
    }

    override fun showUpdateSuccess() {
        val command = ShowUpdateSuccessCommand()
        mViewCommands.beforeApply(command)
        if (this.mViews == null || this.mViews.isEmpty()) return

        for (view in this.mViews) {
            view.showUpdateSuccess()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The name and strategy class tell the queue how to match and replace earlier commands, and
     * apply sends the stored flag to a view that attaches later.
     */
    inner class ShowLoadingCommand(val show: Boolean) :
        ViewCommand<MyHobbiesView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MyHobbiesView) {
            view.showLoading(show)
        }
    }

    inner class UpdateHobbiesCommand(val hobbies: Set<HobbyDto>) :
        ViewCommand<MyHobbiesView>(
            "updateHobbies",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: MyHobbiesView) {
            view.updateHobbies(hobbies)
        }
    }

    inner class ShowUpdateSuccessCommand :
        ViewCommand<MyHobbiesView>(
            "showUpdateSuccess",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: MyHobbiesView) {
            view.showUpdateSuccess()
        }
    }
}
