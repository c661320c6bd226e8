/*
 * Moxy view state for ForgotPasswordView: every view method is wrapped in a ViewCommand, recorded
 * in mViewCommands, then forwarded to each attached view. The command's strategy decides what is
 * kept for views that attach later, such as after a configuration change. AddToEndSingleStrategy
 * keeps only the newest command with the same tag. OneExecutionStateStrategy keeps a command until
 * it has run once, and SkipStrategy keeps nothing. Each nested command class stores the call's
 * arguments so that apply can replay the call on a view.
 */
package com.synelin.weezchat.presentation.main.page.forgotpassword

import android.view.View
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Implements ForgotPasswordView itself, so the presenter's viewState can be called like a view
 * while mViews holds the real ones.
 */
open class `ForgotPasswordView$$State` : MvpViewState<ForgotPasswordView>(), ForgotPasswordView
{

    // These steps are shared by every method below. beforeApply records the command first, so an
    // early return with no view attached still leaves it queued. afterApply runs only after real
    // delivery and lets the strategy drop one-shot commands.
    override fun showEmailRestrictionMode(enabled: Boolean) {
        val command = ShowEmailRestrictionModeCommand(enabled)
        mViewCommands.beforeApply(command)

        // With no view attached, delivery waits until a view attaches and the queue replays this
        // command to it.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showEmailRestrictionMode(enabled)
        }
        mViewCommands.afterApply(command)
    }

    // Tagged showEmailRestrictionMode with AddToEndSingleStrategy, so calling with true and then
    // false leaves only the false command for views that attach later.
    inner class ShowEmailRestrictionModeCommand : ViewCommand<ForgotPasswordView> {

        val enabled: Boolean

        /**
         * The tag passed to super is what AddToEndSingleStrategy compares, so a second
         * showEmailRestrictionMode command replaces this one rather than piling up.
         */
        constructor(enabled: Boolean) : super("showEmailRestrictionMode", AddToEndSingleStrategy::class.java) {
            this.enabled = enabled
        }

        override fun apply(view: ForgotPasswordView) {
            view.showEmailRestrictionMode(enabled)
        }
    }



    // Uses SkipStrategy, so beforeApply does not store the command: with no view attached, the
    // message is lost.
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

    inner class ShowDebugMessageCommand : ViewCommand<ForgotPasswordView> {

        val comment: CharSequence
        val error: Throwable?

        constructor(comment: CharSequence, error: Throwable?) : super("showDebugMessage", SkipStrategy::class.java) {
            this.comment = comment
            this.error = error
        }

        override fun apply(view: ForgotPasswordView) {
            view.showDebugMessage(comment, error)
        }
    }

    // A toast shown while no view is attached stays queued under OneExecutionStateStrategy. It is
    // shown once on the next attach and then removed by afterApply.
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

    inner class ShowToastCommand : ViewCommand<ForgotPasswordView> {

        val text: CharSequence

        /**
         * With OneExecutionStateStrategy, a toast that has been delivered is never shown again on
         * later reattaches.
         */
        constructor(text: CharSequence) : super("showToast", OneExecutionStateStrategy::class.java) {
            this.text = text
        }

        override fun apply(view: ForgotPasswordView) {
            view.showToast(text!!)
        }
    }

    // Shares the showToast tag with the text overload; the vararg arrives as an array and is
    // spread back out with * when delivered.
    override fun showToast(stringId: Int, vararg args: Any) {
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

    // The class name ends in 1 to keep it apart from ShowToastCommand, since both overloads share
    // one method name.
    inner class ShowToast1Command : ViewCommand<ForgotPasswordView> {

        val stringId: Int

        val args: Array<out Any>?

        constructor(stringId: Int, args: Array<out Any>?) : super("showToast", OneExecutionStateStrategy::class.java) {
            this.stringId = stringId
            this.args = args
        }

        override fun apply(view: ForgotPasswordView) {
            view.showToast(stringId, *args!!)
        }
    }

    // Cancel commands also use OneExecutionStateStrategy, so a cancel issued with no view attached
    // is replayed once when a view attaches.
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

    inner class CancelToastCommand : ViewCommand<ForgotPasswordView>(
        "cancelToast", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ForgotPasswordView) {
            view.cancelToast()
        }
    }

    // The View argument is held inside the command, so it stays referenced for as long as the
    // command waits in the queue.
    override fun showSimpleBlurDialog(ambiance: View, text: String, actionNameRes: Int, onAction: (() -> Unit)?) {
        val command = ShowSimpleBlurDialogCommand(ambiance, text, actionNameRes, onAction)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showSimpleBlurDialog(ambiance, text, actionNameRes, onAction)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowSimpleBlurDialogCommand : ViewCommand<ForgotPasswordView> {

        val ambiance: View
        val description: String

        val actionNameRes: Int

        val action: (() -> Unit)?

        constructor(ambiance: View, description: String, actionNameRes: Int, action: (() -> Unit)?) :
            super("showSimpleBlurDialog", OneExecutionStateStrategy::class.java) {
            this.ambiance = ambiance
            this.description = description
            this.actionNameRes = actionNameRes
            this.action = action
        }

        override fun apply(view: ForgotPasswordView) {
            view.showSimpleBlurDialog(ambiance!!,
                description!!, actionNameRes, action)
        }
    }

    // The optional callback is stored in the command and handed to the view unchanged, both on
    // direct delivery and on replay.
    override fun showSimpleDialog(text: String, actionNameRes: Int, onAction: (() -> Unit)?) {
        val command = ShowSimpleDialogCommand(text, actionNameRes, onAction)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showSimpleDialog(text, actionNameRes, onAction)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowSimpleDialogCommand : ViewCommand<ForgotPasswordView> {

        val description: String
        val actionNameRes: Int

        val action: (() -> Unit)?

        constructor(description: String, actionNameRes: Int, action: (() -> Unit)?) :
            super("showSimpleDialog", OneExecutionStateStrategy::class.java) {
            this.description = description
            this.actionNameRes = actionNameRes
            this.action = action
        }

        override fun apply(view: ForgotPasswordView) {
            view.showSimpleDialog(description!!,
                actionNameRes, action)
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

    inner class CancelDialogCommand : ViewCommand<ForgotPasswordView>(
        "cancelDialog", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ForgotPasswordView) {
            view.cancelDialog()
        }
    }

    // hideKeyboard and showKeyboard are one-shot commands as well, so keyboard changes are not
    // repeated on later reattaches.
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

    inner class HideKeyboardCommand : ViewCommand<ForgotPasswordView>(
        "hideKeyboard", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ForgotPasswordView) {
            view.hideKeyboard()
        }
    }

    // The loop variable is v because the parameter named view is the keyboard target, which the
    // command keeps as target.
    override fun showKeyboard(view: Any) {
        val command = ShowKeyboardCommand(view)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (v in mViews) {
            v.showKeyboard(view)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowKeyboardCommand : ViewCommand<ForgotPasswordView> {

        val target: Any

        constructor(target: Any) : super("showKeyboard", OneExecutionStateStrategy::class.java) {
            this.target = target
        }

        override fun apply(view: ForgotPasswordView) {
            view.showKeyboard(target)
        }
    }

    // AddToEndSingleStrategy keeps only the latest loading state: showLoading(true) followed by
    // showLoading(false) replays just false to a newly attached view.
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

    inner class ShowLoadingCommand : ViewCommand<ForgotPasswordView> {

        val loading: Boolean

        constructor(loading: Boolean) : super("showLoading", AddToEndSingleStrategy::class.java) {
            this.loading = loading
        }

        override fun apply(view: ForgotPasswordView) {
            view.showLoading(loading)
        }
    }

    // As with showLoading, only the newest flag is kept, so a reattached view sees the button
    // state last pushed from the model's input state.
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

    inner class EnableSubmitButtonCommand : ViewCommand<ForgotPasswordView> {

        val enable: Boolean

        constructor(enable: Boolean) : super("enableSubmitButton", AddToEndSingleStrategy::class.java) {
            this.enable = enable
        }

        override fun apply(view: ForgotPasswordView) {
            view.enableSubmitButton(enable)
        }
    }

    // Titles and background are set once on first attach, and AddToEndSingleStrategy keeps them so
    // that later attaches receive them again.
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

    inner class SetHomeTitlesCommand : ViewCommand<ForgotPasswordView> {

        val title: String
        val subtitle: String

        /**
         * Both strings are kept together in one command, so replay always restores a title and
         * subtitle that belong together.
         */
        constructor(title: String, subtitle: String) : super("setHomeTitles", AddToEndSingleStrategy::class.java) {
            this.title = title
            this.subtitle = subtitle
        }

        override fun apply(view: ForgotPasswordView) {
            view.setHomeTitles(title, subtitle)
        }
    }

    // The URL is only passed through; loading the image is left to the view.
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

    inner class SetHomeBackgroundCommand : ViewCommand<ForgotPasswordView> {

        val url: String

        constructor(url: String) : super("setHomeBackground", AddToEndSingleStrategy::class.java) {
            this.url = url
        }

        override fun apply(view: ForgotPasswordView) {
            view.setHomeBackground(url)
        }
    }
}
