/*
 * Buffers and relays every MeetUpView call for Moxy. Each method wraps its arguments in a
 * ViewCommand and lets the command queue record it under its strategy. It then forwards the call
 * to every attached view and tells the queue the command was applied. When no view is attached the
 * method returns before forwarding, so queued commands wait to be replayed when a view next
 * attaches. The inner command classes hold the arguments plus the tag and strategy that decide
 * what is kept. Methods inherited from the base view interfaces follow the same pattern.
 */
package com.synelin.weezchat.presentation.main.page.meetup

import android.view.View
import androidx.paging.PagedList
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.synelin.weezchat.domain.dto.user.UserMeetUpDto

/**
 * Implements MeetUpView itself, so a presenter calls it like a view while it holds the command
 * queue and the attached views inherited from MvpViewState.
 */
class `MeetUpView$$State` : MvpViewState<MeetUpView>(), MeetUpView {

    /**
     * beforeApply runs first so the list is queued under AddToEndSingleStrategy, replacing any
     * earlier showUsers command; a view that attaches later receives only the newest list.
     */
    override fun showUsers(list: PagedList<UserMeetUpDto>) {
        val command: ViewCommand<MeetUpView> = ShowUsersCommand(list)
        mViewCommands.beforeApply(command)

        // With no views attached, returning here skips afterApply, so the command stays in the
        // queue until a view attaches and the queue replays it.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showUsers(list)
        }

        // afterApply lets the strategy drop a command once it has run; under
        // AddToEndSingleStrategy it is kept, so the latest state survives a reattach.
        mViewCommands.afterApply(command)
    }

    override fun showLoadMore(loading: Boolean) {
        val command: ViewCommand<MeetUpView> = ShowLoadMoreCommand(loading)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showLoadMore(loading)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The one-shot command is queued first and removed by afterApply after delivery, so it runs
     * once: at once if views are attached, otherwise when a view next attaches.
     */
    override fun showTheFirstLoadFailed() {
        val command: ViewCommand<MeetUpView> =ShowTheFirstLoadFailedCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showTheFirstLoadFailed()
        }

        mViewCommands.afterApply(command)
    }

    override fun showFooter(footerLink: String?) {
        val command: ViewCommand<MeetUpView> =ShowFooterCommand(footerLink)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showFooter(footerLink)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy never stores this command, so a debug message sent while no view is attached is
     * lost.
     */
    override fun showDebugMessage(comment: CharSequence, error: Throwable?) {
        val command: ViewCommand<MeetUpView> =ShowDebugMessageCommand(comment, error)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showDebugMessage(comment, error)
        }

        mViewCommands.afterApply(command)
    }

    override fun showToast(text: CharSequence) {
        val command: ViewCommand<MeetUpView> =ShowToastCommand(text)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showToast(text)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The vararg arrives as an array, is kept in the command and is spread back with * on
     * delivery, so the view gets the same argument list as the caller passed.
     */
    override fun showToast(stringId: Int, vararg args: Any) {
        val command: ViewCommand<MeetUpView> =ShowToast1Command(stringId, args)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showToast(stringId, *args)
        }

        mViewCommands.afterApply(command)
    }

    override fun cancelToast() {
        val command: ViewCommand<MeetUpView> =CancelToastCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.cancelToast()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The command holds the ambiance View and the action lambda, so both stay reachable while it
     * waits in the queue for a view.
     */
    override fun showSimpleBlurDialog(ambiance: View, description: String, actionNameRes: Int, action: (() -> Unit)?) {
        val command: ViewCommand<MeetUpView> =ShowSimpleBlurDialogCommand(ambiance, description, actionNameRes, action)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showSimpleBlurDialog(ambiance, description, actionNameRes, action)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSimpleDialog(description: String, actionNameRes: Int, action: (() -> Unit)?) {
        val command: ViewCommand<MeetUpView> =ShowSimpleDialogCommand(description, actionNameRes, action)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showSimpleDialog(description, actionNameRes, action)
        }

        mViewCommands.afterApply(command)
    }

    override fun cancelDialog() {
        val command: ViewCommand<MeetUpView> =CancelDialogCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.cancelDialog()
        }

        mViewCommands.afterApply(command)
    }

    override fun hideKeyboard() {
        val command: ViewCommand<MeetUpView> =HideKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.hideKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    override fun showKeyboard(target: Any) {
        val command: ViewCommand<MeetUpView> =ShowKeyboardCommand(target)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showKeyboard(target)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Loading and refreshing flags use AddToEndSingleStrategy, so only the last value is replayed;
     * for example, showLoading(true) then showLoading(false) leaves just false in the queue.
     */
    override fun showLoading(loading: Boolean) {
        val command: ViewCommand<MeetUpView> =ShowLoadingCommand(loading)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showLoading(loading)
        }

        mViewCommands.afterApply(command)
    }

    override fun showRefreshing(refreshing: Boolean) {
        val command: ViewCommand<MeetUpView> =ShowRefreshingCommand(refreshing)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showRefreshing(refreshing)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each command carries a tag and a strategy class; AddToEndSingleStrategy matches on the tag
     * when it replaces an older command of the same kind.
     */
    inner class ShowUsersCommand(val list: PagedList<UserMeetUpDto>) : ViewCommand<MeetUpView>("showUsers", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MeetUpView) {
            view.showUsers(list)
        }
    }

    inner class ShowLoadMoreCommand(val loading: Boolean) : ViewCommand<MeetUpView>("showLoadMore", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MeetUpView) {
            view.showLoadMore(loading)
        }
    }

    inner class ShowTheFirstLoadFailedCommand : ViewCommand<MeetUpView>("showTheFirstLoadFailed", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MeetUpView) {
            view.showTheFirstLoadFailed()
        }
    }

    inner class ShowFooterCommand(val footerLink: String?) : ViewCommand<MeetUpView>("showFooter", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MeetUpView) {
            view.showFooter(footerLink)
        }
    }

    inner class ShowDebugMessageCommand(val comment: CharSequence, val error: Throwable?) : ViewCommand<MeetUpView>("showDebugMessage", SkipStrategy::class.java) {
        override fun apply(view: MeetUpView) {
            view.showDebugMessage(comment, error)
        }
    }

    /**
     * A toast is one-shot, so text already shown is not repeated when a view attaches again.
     */
    inner class ShowToastCommand(val text: CharSequence) : ViewCommand<MeetUpView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MeetUpView) {
            view.showToast(text)
        }
    }

    /**
     * Shares the showToast tag with ShowToastCommand, so strategies that match by tag treat both
     * overloads as one kind of command; both run once here.
     */
    inner class ShowToast1Command(val stringId: Int, val args: Array<out Any>) : ViewCommand<MeetUpView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MeetUpView) {
            view.showToast(stringId, *args)
        }
    }

    inner class CancelToastCommand : ViewCommand<MeetUpView>("cancelToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MeetUpView) {
            view.cancelToast()
        }
    }

    inner class ShowSimpleBlurDialogCommand(val ambiance: View, val description: String, val actionNameRes: Int, val action: (() -> Unit)?) : ViewCommand<MeetUpView>("showSimpleBlurDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MeetUpView) {
            view.showSimpleBlurDialog(ambiance, description, actionNameRes, action)
        }
    }

    inner class ShowSimpleDialogCommand(val description: String, val actionNameRes: Int, val action: (() -> Unit)?) : ViewCommand<MeetUpView>("showSimpleDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MeetUpView) {
            view.showSimpleDialog(description, actionNameRes, action)
        }
    }

    inner class CancelDialogCommand : ViewCommand<MeetUpView>("cancelDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MeetUpView) {
            view.cancelDialog()
        }
    }

    inner class HideKeyboardCommand : ViewCommand<MeetUpView>("hideKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MeetUpView) {
            view.hideKeyboard()
        }
    }

    inner class ShowKeyboardCommand(val target: Any) : ViewCommand<MeetUpView>("showKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MeetUpView) {
            view.showKeyboard(target)
        }
    }

    inner class ShowLoadingCommand(val loading: Boolean) : ViewCommand<MeetUpView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MeetUpView) {
            view.showLoading(loading)
        }
    }

    /**
     * Like ShowLoadingCommand, the flag is kept in the queue so a reattached view restores its
     * refresh indicator state.
     */
    inner class ShowRefreshingCommand(val refreshing: Boolean) : ViewCommand<MeetUpView>("showRefreshing", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MeetUpView) {
            view.showRefreshing(refreshing)
        }
    }

}
