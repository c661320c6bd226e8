/*
 * Moxy view state for ChatListView. Each view method records a command object in mViewCommands,
 * forwards the call to every attached view, and then marks the command as applied. Each command
 * class holds its arguments and a strategy that Moxy uses to decide what is kept for views that
 * attach later. AddToEndSingleStrategy keeps only the latest call per command name,
 * OneExecutionStateStrategy keeps a call until it has reached a view once, and SkipStrategy keeps
 * nothing. The presenter calls these methods through viewState, so it does not need to know
 * whether a view is attached.
 */
package com.synelin.weezchat.presentation.main.page.chatlist

import android.view.View
import androidx.paging.PagedList
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.synelin.weezchat.domain.dto.message.ConversationPreviewDto

// Moxy finds this view state by its class name.
@Suppress("ClassName")
class `ChatListView$$State` : MvpViewState<ChatListView>(), ChatListView {

    /**
     * Moxy replays this command through apply when a view attaches. The tag showThreads lets
     * AddToEndSingleStrategy drop any earlier list, so only the newest one is replayed.
     */
    inner class ShowThreadsCommand(
        @JvmField val list: PagedList<ConversationPreviewDto>
    ) : ViewCommand<ChatListView>(
        "showThreads",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ChatListView) {
            view.showThreads(list)
        }
    }

    override fun showThreads(list: PagedList<ConversationPreviewDto>) {
        val command = ShowThreadsCommand(list)
        // Recording happens before the attach check, so a call made while no view is attached is
        // still stored for replay.
        mViewCommands.beforeApply(command)

        // The early return skips afterApply, so a one-execution command stays queued until a view
        // attaches and receives it.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        // Attached views get the direct call here rather than command.apply; both reach the same
        // view method.
        for (view in mViews) {
            view.showThreads(list)
        }

        // For AddToEndSingleStrategy, afterApply leaves the command stored, so a view that
        // attaches later still gets the last list.
        mViewCommands.afterApply(command)
    }

    /**
     * One-shot command, kept only until one view has shown the dialog for this chat id.
     */
    inner class ShowRemoveChatDialogCommand(
        @JvmField val id: Long
    ) : ViewCommand<ChatListView>(
        "showRemoveChatDialog",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ChatListView) {
            view.showRemoveChatDialog(id)
        }
    }

    override fun showRemoveChatDialog(id: Long) {
        val command = ShowRemoveChatDialogCommand(id)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showRemoveChatDialog(id)
        }

        // Here afterApply removes the dialog command, so a later attach does not show it again.
        mViewCommands.afterApply(command)
    }

    /**
     * Carries an optional error. Under SkipStrategy nothing is stored, so a debug message sent
     * with no view attached is lost.
     */
    inner class ShowDebugMessageCommand(
        @JvmField val comment: CharSequence,
        @JvmField val error: Throwable?
    ) : ViewCommand<ChatListView>(
        "showDebugMessage",
        SkipStrategy::class.java
    ) {

        override fun apply(view: ChatListView) {
            view.showDebugMessage(comment, error)
        }
    }

    override fun showDebugMessage(comment: CharSequence, error: Throwable?) {
        val command = ShowDebugMessageCommand(comment, error)
        // SkipStrategy's beforeApply stores nothing, so the early return below simply drops the
        // message.
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showDebugMessage(comment, error)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowToastCommand(
        @JvmField val text: CharSequence
    ) : ViewCommand<ChatListView>(
        "showToast",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ChatListView) {
            view.showToast(text)
        }
    }

    override fun showToast(text: CharSequence) {
        val command = ShowToastCommand(text)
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
     * Uses the same showToast tag as the text variant. The two classes exist because the view
     * method is overloaded, one taking literal text and one taking a string resource id and format
     * arguments.
     */
    inner class ShowToast1Command(
        @JvmField val stringId: Int,
        @JvmField val args: Array<out Any>
    ) : ViewCommand<ChatListView>(
        "showToast",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ChatListView) {
            // The stored args array is spread back into the vararg call, so the view receives the
            // same arguments as the original call.
            view.showToast(stringId, *args)
        }
    }

    override fun showToast(stringId: Int, vararg args: Any) {
        // args holds the vararg values as an array; a call with no format arguments stores an
        // empty array.
        val command = ShowToast1Command(stringId, args)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showToast(stringId, *args)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Carries no arguments; a cancel issued with no view attached is queued and runs on the next
     * attach.
     */
    inner class CancelToastCommand : ViewCommand<ChatListView>(
        "cancelToast",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ChatListView) {
            view.cancelToast()
        }
    }

    override fun cancelToast() {
        val command = CancelToastCommand()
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
     * Holds a View and a callback; while queued with no view attached, the command keeps both
     * alive until it is delivered.
     */
    inner class ShowSimpleBlurDialogCommand(
        @JvmField val ambiance: View,
        @JvmField val description: String,
        @JvmField val actionNameRes: Int,
        @JvmField val action: (() -> Unit)?
    ) : ViewCommand<ChatListView>(
        "showSimpleBlurDialog",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ChatListView) {
            view.showSimpleBlurDialog(ambiance, description, actionNameRes, action)
        }
    }

    override fun showSimpleBlurDialog(
        ambiance: View,
        description: String,
        actionNameRes: Int,
        action: (() -> Unit)?
    ) {
        val command =
            ShowSimpleBlurDialogCommand(ambiance, description, actionNameRes, action)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showSimpleBlurDialog(ambiance, description, actionNameRes, action)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * action may be null and is passed to the view unchanged.
     */
    inner class ShowSimpleDialogCommand(
        @JvmField val description: String,
        @JvmField val actionNameRes: Int,
        @JvmField val action: (() -> Unit)?
    ) : ViewCommand<ChatListView>(
        "showSimpleDialog",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ChatListView) {
            view.showSimpleDialog(description, actionNameRes, action)
        }
    }

    override fun showSimpleDialog(description: String, actionNameRes: Int, action: (() -> Unit)?) {
        val command = ShowSimpleDialogCommand(description, actionNameRes, action)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showSimpleDialog(description, actionNameRes, action)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Queued like the other one-shot commands, so a dialog cancel sent while detached still
     * reaches the next view.
     */
    inner class CancelDialogCommand : ViewCommand<ChatListView>(
        "cancelDialog",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ChatListView) {
            view.cancelDialog()
        }
    }

    override fun cancelDialog() {
        val command = CancelDialogCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.cancelDialog()
        }

        mViewCommands.afterApply(command)
    }

    inner class HideKeyboardCommand : ViewCommand<ChatListView>(
        "hideKeyboard",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ChatListView) {
            view.hideKeyboard()
        }
    }

    override fun hideKeyboard() {
        val command = HideKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.hideKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * target is typed Any and passed through untouched; this class does not check what it is.
     */
    inner class ShowKeyboardCommand(
        @JvmField val target: Any
    ) : ViewCommand<ChatListView>(
        "showKeyboard",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ChatListView) {
            view.showKeyboard(target)
        }
    }

    override fun showKeyboard(target: Any) {
        val command = ShowKeyboardCommand(target)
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
     * Only the latest loading flag is kept, so after showLoading(true) and then showLoading(false)
     * a reattached view receives only false.
     */
    inner class ShowLoadingCommand(
        @JvmField val loading: Boolean
    ) : ViewCommand<ChatListView>(
        "showLoading",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ChatListView) {
            view.showLoading(loading)
        }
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

    /**
     * The refresh indicator state is kept the same way as loading: the last value wins on
     * reattach.
     */
    inner class ShowRefreshingCommand(
        @JvmField val refreshing: Boolean
    ) : ViewCommand<ChatListView>(
        "showRefreshing",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ChatListView) {
            view.showRefreshing(refreshing)
        }
    }

    override fun showRefreshing(refreshing: Boolean) {
        val command = ShowRefreshingCommand(refreshing)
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
     * The latest background URL is replayed to every newly attached view, which matters because
     * the presenter sets it only once, in onFirstViewAttach.
     */
    inner class SetHomeBackgroundCommand(
        @JvmField val url: String
    ) : ViewCommand<ChatListView>(
        "setHomeBackground",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ChatListView) {
            view.setHomeBackground(url)
        }
    }

    override fun setHomeBackground(url: String) {
        val command = SetHomeBackgroundCommand(url)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setHomeBackground(url)
        }

        mViewCommands.afterApply(command)
    }
}
