/*
 * Moxy view state for the navigation bar. It records each showUnreadsCount call as a command and
 * forwards it to the attached bars, so a bar that attaches later gets the latest count replayed.
 */
package com.synelin.weezchat.presentation.main.part.navbar

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

class `NavBarMvpView$$State` : MvpViewState<NavBarMvpView>(), NavBarMvpView {
    /**
     * Holds the count so that showUnreadsCount can be replayed unchanged to a bar that attaches
     * later.
     */
    inner class ShowUnreadsCountCommand constructor(val count: Int) : ViewCommand<NavBarMvpView>("showUnreadsCount", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: NavBarMvpView) {
            mvpView.showUnreadsCount(count)
        }
    }

    /**
     * The command is recorded before the views are checked, so the count is kept even when no bar
     * is attached. Under AddToEndSingleStrategy an older count is dropped: counts 3 then 5 leave
     * only 5 to replay.
     */
    override fun showUnreadsCount(count: Int) {
        val command = ShowUnreadsCountCommand(count)
        mViewCommands.beforeApply(command)

        // With no bar attached, the command waits in the queue for the next attach.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showUnreadsCount(count)
        }

        mViewCommands.afterApply(command)
    }
}
