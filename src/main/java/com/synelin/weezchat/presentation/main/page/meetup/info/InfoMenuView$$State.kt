/*
 * Stands between the presenter and the attached views. Each call builds a command, records it in
 * mViewCommands, forwards it to every attached view, and then marks it applied. Both commands use
 * AddToEndSingleStrategy, so only the latest showLinks and the latest showScreen are kept, and a
 * view that attaches later gets the current list and visibility. With no views attached, the
 * command is stored but never applied.
 */
package com.synelin.weezchat.presentation.main.page.meetup.info

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.synelin.weezchat.data.network.model.configuration.InfoLink

class `InfoMenuView$$State` : MvpViewState<InfoMenuView>(), InfoMenuView {
    inner class ShowLinksCommand constructor(val list: List<InfoLink>): ViewCommand<InfoMenuView>("showLinks", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: InfoMenuView) {
            mvpView.showLinks(list)
        }
    }

    override fun showLinks(list: List<InfoLink>) {
        val command = ShowLinksCommand(list)
        // The command is recorded before the view check, so it survives even when no view is
        // attached and can be replayed later.
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showLinks(list)
        }

        // Runs only after real delivery; the early return above skips it.
        mViewCommands.afterApply(command)
    }
    inner class ShowScreenCommand constructor(val show: Boolean, val animateChanges: Boolean): ViewCommand<InfoMenuView>("showScreen", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: InfoMenuView) {
            mvpView.showScreen(show, animateChanges)
        }
    }

    override fun showScreen(show: Boolean, animateChanges: Boolean) {
        val command = ShowScreenCommand(show, animateChanges)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showScreen(show, animateChanges)
        }

        mViewCommands.afterApply(command)
    }
}
