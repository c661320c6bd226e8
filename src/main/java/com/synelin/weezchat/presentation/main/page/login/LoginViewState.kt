/*
 * Implements LoginView as a Moxy view state that records each call as a command and forwards it to
 * every attached view. Each method builds a command object and hands it to
 * mViewCommands.beforeApply, so that the command's strategy can update the stored queue. It then
 * calls the same method on each view in mViews and finally calls afterApply. When no view is
 * attached, the method returns before afterApply, so stored commands wait to be replayed when a
 * view attaches. The strategy named in each command decides whether that command is kept, replaced
 * or dropped.
 */
package com.synelin.weezchat.presentation.main.page.login

import android.view.View
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Callers hold this object in place of a real view, and it keeps the command history used to
 * rebuild a view that attaches later.
 */
class `LoginView$$State` : MvpViewState<LoginView>(), LoginView {

    /**
     * Captures the error message so the call can be replayed on a view that attaches later; the
     * string tag names the method the command stands for.
     */
    inner class ShowLoginInputErrorCommand(val message: CharSequence?)
        : ViewCommand<LoginView>(
        "showLoginInputError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: LoginView) {
            view.showLoginInputError(message)
        }
    }

    /**
     * Example: if this is called while no view is attached, the command stays queued and the next
     * attached view receives the message once. When views are already attached, they get the
     * message at once and afterApply drops the command.
     */
    override fun showLoginInputError(message: CharSequence?) {
        val command = ShowLoginInputErrorCommand(message)
        // beforeApply runs before any view is touched, so the queue reflects this command even
        // when no view is present.
        mViewCommands.beforeApply(command)

        // Returning here skips afterApply, which keeps a one-execution command pending until a
        // view shows up.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showLoginInputError(message)
        }

        // afterApply lets the strategy discard or keep the command now that the attached views
        // have applied it.
        mViewCommands.afterApply(command)
    }


    inner class ShowPasswordInputErrorCommand(val message: CharSequence?)
        : ViewCommand<LoginView>(
        "showPasswordInputError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: LoginView) {
            view.showPasswordInputError(message)
        }
    }

    override fun showPasswordInputError(message: CharSequence?) {
        val command = ShowPasswordInputErrorCommand(message)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showPasswordInputError(message)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy does not store the command, so a debug message sent while no view is attached
     * is lost rather than replayed.
     */
    inner class ShowDebugMessageCommand(val comment: CharSequence, val error: Throwable?)
        : ViewCommand<LoginView>(
        "showDebugMessage",
        SkipStrategy::class.java
    ) {
        override fun apply(view: LoginView) {
            view.showDebugMessage(comment, error)
        }
    }

    override fun showDebugMessage(comment: CharSequence, error: Throwable?) {
        val command = ShowDebugMessageCommand(comment, error)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showDebugMessage(comment, error)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowToastCommand(val text: CharSequence)
        : ViewCommand<LoginView>(
        "showToast",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: LoginView) {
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
     * Handles the string-resource overload of showToast under the same "showToast" tag; the vararg
     * arguments are stored as an array and spread back out when applied.
     */
    inner class ShowToast1Command(val stringId: Int, val args: Array<out Any>)
        : ViewCommand<LoginView>("showToast",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.showToast(stringId, *args)
        }
    }

    override fun showToast(stringId: Int, vararg args: Any) {
        // Inside this method args is already an array, so it is passed to the command as is rather
        // than spread.
        val command = ShowToast1Command(stringId, args)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews!!.isEmpty()) {
            return
        }
        for (view in mViews!!) {
            view.showToast(stringId, *args)
        }
        mViewCommands.afterApply(command)
    }

    inner class CancelToastCommand
        : ViewCommand<LoginView>(
        "cancelToast",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: LoginView) {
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
     * Holds the View and the callback themselves, so a pending dialog command keeps references to
     * them until it is applied or discarded.
     */
    inner class ShowSimpleBlurDialogCommand(
        val ambiance: View,
        val description: String,
        val actionNameRes: Int,
        val action: (() -> Unit)?)
        : ViewCommand<LoginView>(
        "showSimpleBlurDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: LoginView) {
            view.showSimpleBlurDialog(ambiance, description, actionNameRes, action)
        }
    }

    override fun showSimpleBlurDialog(
        ambiance: View, description: String,
        actionNameRes: Int, action: (() -> Unit)?
    ) {
        val command = ShowSimpleBlurDialogCommand(ambiance, description, actionNameRes, action)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showSimpleBlurDialog(ambiance, description, actionNameRes, action)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowSimpleDialogCommand(
        val description: String,
        val actionNameRes: Int,
        val action: (() -> Unit)?)
        : ViewCommand<LoginView>(
        "showSimpleDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: LoginView) {
            view.showSimpleDialog(description, actionNameRes, action)
        }
    }

    override fun showSimpleDialog(description: String,
                                  actionNameRes: Int,
                                  action: (() -> Unit)?) {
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
     * Show and cancel dialog commands are both one-execution and queue in call order, so a view
     * attaching later replays the show and then the cancel.
     */
    inner class CancelDialogCommand
        : ViewCommand<LoginView>(
        "cancelDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: LoginView) {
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

    inner class HideKeyboardCommand
        : ViewCommand<LoginView>(
        "hideKeyboard",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: LoginView) {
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
     * target is typed Any, so whatever object the caller passes goes straight to the view
     * unchanged.
     */
    inner class ShowKeyboardCommand(val target: Any)
        : ViewCommand<LoginView>(
        "showKeyboard",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: LoginView) {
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
     * AddToEndSingleStrategy removes an earlier queued command of this type and appends this one,
     * so only the latest state is kept. Example: showLoading(true) then showLoading(false) with no
     * view attached leaves only false, and a newly attached view gets showLoading(false).
     */
    inner class ShowLoadingCommand(val loading: Boolean)
        : ViewCommand<LoginView>(
        "showLoading",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: LoginView) {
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

        // Unlike one-execution commands, this one stays queued after afterApply, so a recreated
        // view gets the last loading state again.
        mViewCommands.afterApply(command)
    }

    /**
     * The same replace-and-keep rule as loading applies, so a recreated view restores the last
     * enabled state of the submit button.
     */
    inner class EnableSubmitButtonCommand(val enable: Boolean)
        : ViewCommand<LoginView>(
        "enableSubmitButton",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: LoginView) {
            view.enableSubmitButton(enable)
        }
    }

    override fun enableSubmitButton(enable: Boolean) {
        val command = EnableSubmitButtonCommand(enable)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.enableSubmitButton(enable)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Only the most recent title and subtitle pair is kept and replayed to recreated views.
     */
    inner class SetHomeTitlesCommand(val title: String, val subtitle: String)
        : ViewCommand<LoginView>(
        "setHomeTitles",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: LoginView) {
            view.setHomeTitles(title, subtitle)
        }
    }

    override fun setHomeTitles(title: String, subtitle: String) {
        val command = SetHomeTitlesCommand(title, subtitle)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setHomeTitles(title, subtitle)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The background url is likewise kept as the latest value and replayed on attach.
     */
    inner class SetHomeBackgroundCommand(val url: String)
        : ViewCommand<LoginView>(
        "setHomeBackground",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: LoginView) {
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
