/*
 * Records each ChatView call as a command and forwards it to every attached view, so that a view
 * attaching later can be brought up to date. Each public method builds a ViewCommand, passes it to
 * mViewCommands.beforeApply, calls the same method on each view in mViews, then calls afterApply.
 * The command's strategy decides what stays queued: AddToEndSingleStrategy keeps only the latest
 * call of that command, OneExecutionStateStrategy keeps a call until it is delivered, and
 * SkipStrategy stores nothing. mViewCommands and mViews come from MvpViewState and are shared by
 * all methods.
 */
package com.synelin.weezchat.presentation.main.page.chat

import android.view.View
import androidx.paging.PagedList

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.synelin.weezchat.domain.dto.message.InterlocutorInfoDto
import com.synelin.weezchat.domain.dto.message.MessageDto

/**
 * Implements ChatView itself so a presenter can call it like a view; the inner command classes are
 * what gets queued and replayed.
 */
class `ChatView$$State` : MvpViewState<ChatView>(), ChatView {
    override fun showMessages(list: PagedList<MessageDto>) {
        val command =
            ShowMessagesCommand(
                list
            )
        // beforeApply runs before the no-view check, so the call is queued even when nothing is
        // attached; under AddToEndSingleStrategy it drops any earlier ShowMessagesCommand, so only
        // the newest PagedList is replayed.
        mViewCommands.beforeApply(command)

        // With no attached view the method returns before afterApply, so the command stays queued
        // and is delivered when a view attaches.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showMessages(list)
        }

        // afterApply lets the strategy act after delivery; AddToEndSingleStrategy changes nothing
        // here, so the list remains for the next view that attaches.
        mViewCommands.afterApply(command)
    }

    override fun showInterlocutorInfo(info: InterlocutorInfoDto) {
        val command =
            ShowInterlocutorInfoCommand(
                info
            )
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showInterlocutorInfo(info)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * A null draft is queued and passed on as is; a later showDraft call replaces it, so a
     * reattached view sees only the last draft.
     */
    override fun showDraft(draft: String?) {
        val command =
            ShowDraftCommand(
                draft
            )
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showDraft(draft)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The tag string is the method name, and the strategy class decides queue handling; an
     * AddToEndSingleStrategy command replaces earlier commands of the same class.
     */
    inner class ShowMessagesCommand(val list: PagedList<MessageDto>) : ViewCommand<ChatView>("showMessages", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChatView) {
            view.showMessages(list)
        }
    }

    inner class ShowInterlocutorInfoCommand(val info: InterlocutorInfoDto) : ViewCommand<ChatView>("showInterlocutorInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChatView) {
            view.showInterlocutorInfo(info)
        }
    }

    inner class ShowDraftCommand(val draft: String?) : ViewCommand<ChatView>("showDraft", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChatView) {
            view.showDraft(draft)
        }
    }

    override fun showDebugMessage(comment: CharSequence, error: Throwable?) {
        val command =
            ShowDebugMessageCommand(
                comment,
                error
            )
        mViewCommands.beforeApply(command)

        // SkipStrategy stores nothing in beforeApply, so a debug message sent while no view is
        // attached is lost rather than replayed.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showDebugMessage(comment, error)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowDebugMessageCommand(val comment: CharSequence, val error: Throwable?) : ViewCommand<ChatView>("showDebugMessage", SkipStrategy::class.java) {
        override fun apply(view: ChatView) {
            view.showDebugMessage(comment, error)
        }
    }

    override fun showToast(text: CharSequence) {
        val command =
            ShowToastCommand(
                text
            )
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showToast(text)
        }

        // Under OneExecutionStateStrategy this removes the command that beforeApply added, so a
        // delivered toast is never replayed; one sent with no view attached stays queued and shows
        // once on attach.
        mViewCommands.afterApply(command)
    }

    inner class ShowToastCommand(val text: CharSequence) : ViewCommand<ChatView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatView) {
            view.showToast(text)
        }
    }

    /**
     * The vararg arrives as an array, is stored as args, and is spread back with * both here and
     * when the command is replayed.
     */
    override fun showToast(stringId: Int, vararg args: Any) {
        val command =
            ShowToast1Command(
                stringId,
                args
            )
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
     * Both toast commands carry the tag showToast but are separate classes, one for each showToast
     * overload.
     */
    inner class ShowToast1Command(val stringId: Int, val args: Array<out Any>) : ViewCommand<ChatView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatView) {
            view.showToast(stringId, *args)
        }
    }

    /**
     * Queued under OneExecutionStateStrategy like the toasts, so a cancel issued with no view
     * attached is replayed after any toast queued before it.
     */
    override fun cancelToast() {
        val command =
            CancelToastCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.cancelToast()
        }

        mViewCommands.afterApply(command)
    }

    inner class CancelToastCommand : ViewCommand<ChatView>("cancelToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatView) {
            view.cancelToast()
        }
    }

    override fun showSimpleBlurDialog(
        ambiance: View,
        description: String,
        actionNameRes: Int,
        action: (() -> Unit)?
    ) {
        // The command holds the ambiance View and the action lambda until delivery, so a dialog
        // requested while detached still opens on attach with the same callback.
        val command =
            ShowSimpleBlurDialogCommand(
                ambiance,
                description,
                actionNameRes,
                action
            )
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showSimpleBlurDialog(ambiance, description, actionNameRes, action)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowSimpleBlurDialogCommand(
        val ambiance: View,
        val description: String,
        val actionNameRes: Int,
        val action: (() -> Unit)?
    ) : ViewCommand<ChatView>("showSimpleBlurDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatView) {
            view.showSimpleBlurDialog(ambiance, description, actionNameRes, action)
        }
    }

    override fun showSimpleDialog(description: String, actionNameRes: Int, action: (() -> Unit)?) {
        val command =
            ShowSimpleDialogCommand(
                description,
                actionNameRes,
                action
            )
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showSimpleDialog(description, actionNameRes, action)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowSimpleDialogCommand(
        val description: String,
        val actionNameRes: Int,
        val action: (() -> Unit)?
    ) : ViewCommand<ChatView>("showSimpleDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatView) {
            view.showSimpleDialog(description, actionNameRes, action)
        }
    }

    override fun cancelDialog() {
        val command =
            CancelDialogCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.cancelDialog()
        }

        mViewCommands.afterApply(command)
    }

    inner class CancelDialogCommand : ViewCommand<ChatView>("cancelDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatView) {
            view.cancelDialog()
        }
    }

    /**
     * Hiding and showing the keyboard are both one-shot commands, so a replay after attach applies
     * them in the order they were called.
     */
    override fun hideKeyboard() {
        val command =
            HideKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.hideKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    inner class HideKeyboardCommand : ViewCommand<ChatView>("hideKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatView) {
            view.hideKeyboard()
        }
    }

    /**
     * target is typed Any and is passed through unchanged; the view decides how to use it.
     */
    override fun showKeyboard(target: Any) {
        val command =
            ShowKeyboardCommand(
                target
            )
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showKeyboard(target)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowKeyboardCommand(val target: Any) : ViewCommand<ChatView>("showKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatView) {
            view.showKeyboard(target)
        }
    }

    /**
     * With AddToEndSingleStrategy only the last loading flag survives: showLoading(true) then
     * showLoading(false) while detached replays just false.
     */
    override fun showLoading(loading: Boolean) {
        val command =
            ShowLoadingCommand(
                loading
            )
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showLoading(loading)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand(val loading: Boolean) : ViewCommand<ChatView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChatView) {
            view.showLoading(loading)
        }
    }
}
