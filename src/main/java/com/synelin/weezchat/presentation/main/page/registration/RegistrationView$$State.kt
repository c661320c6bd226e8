/*
 * Adapts every RegistrationView call, including those inherited from the base interfaces, into a
 * ViewCommand that carries the call's arguments. Each wrapper builds its command, hands it to
 * beforeApply, returns if no view is attached, calls every attached view directly, and then calls
 * afterApply. Six calls (type, gender, loading, submit, titles, background) use
 * AddToEndSingleStrategy, so the latest value of each stays queued for later views. The input
 * errors, toasts, dialogs and keyboard calls use OneExecutionStateStrategy, and the debug message
 * uses SkipStrategy.
 */
package com.synelin.weezchat.presentation.main.page.registration

import android.view.View
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.synelin.weezchat.domain.dto.common.GenderDto
import com.synelin.weezchat.domain.dto.common.RegistrationType

/**
 * Records every RegistrationView call in mViewCommands and forwards it to each attached view, so a
 * view that attaches later receives whatever commands their strategies kept.
 */
class `RegistrationView$$State` : MvpViewState<RegistrationView>(), RegistrationView {
    /**
     * Queued before the view check, so a type sent while no view is attached is replayed on the
     * next attach; AddToEndSingleStrategy keeps only the latest one.
     */
    inner class ShowRegistrationTypeCommand(val type: RegistrationType)
        : ViewCommand<RegistrationView>(
        "showRegistrationType",
        AddToEndSingleStrategy::class.java
    ) {
        /**
         * apply is used only when the queue is replayed to a newly attached view; live calls below
         * reach views without it.
         */
        override fun apply(view: RegistrationView) {
            view.showRegistrationType(type)
        }
    }

    /**
     * Example: showRegistrationType(EMAIL) and then showRegistrationType(PHONE) while detached
     * leave only the PHONE command, so the next view hides the email input.
     */
    override fun showRegistrationType(type: RegistrationType) {
        val command = ShowRegistrationTypeCommand(type)
        mViewCommands.beforeApply(command)

        // The return comes after beforeApply, so the command is already in the queue when no view
        // can receive it.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        // Views are called directly with the same arguments rather than through command.apply.
        for (view in mViews) {
            view.showRegistrationType(type)
        }

        // Under AddToEndSingleStrategy afterApply keeps the command, so it is replayed on every
        // later attach.
        mViewCommands.afterApply(command)
    }

    /**
     * Queued commands are replaced by class, so picking MAN and then WOMAN leaves a single
     * ShowGenderCommand carrying WOMAN.
     */
    inner class ShowGenderCommand(val gender: GenderDto)
        : ViewCommand<RegistrationView>(
        "showGender",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: RegistrationView) {
            view.showGender(gender)
        }
    }

    /**
     * The fragment listens to clicks rather than check changes, so replaying this command only
     * updates the radio buttons.
     */
    override fun showGender(gender: GenderDto) {
        val command = ShowGenderCommand(gender)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showGender(gender)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Under OneExecutionStateStrategy afterApply removes the command once delivered, so an error is
     * not shown again on the next attach.
     */
    inner class ShowEmailInputErrorCommand(val message: CharSequence?)
        : ViewCommand<RegistrationView>(
        "showEmailInputError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: RegistrationView) {
            view.showEmailInputError(message)
        }
    }

    /**
     * A null message is queued and forwarded unchanged, in the same way as a text.
     */
    override fun showEmailInputError(message: CharSequence?) {
        val command = ShowEmailInputErrorCommand(message)
        mViewCommands.beforeApply(command)

        // While no view is attached the error stays queued; the next attach applies it once and
        // then removes it.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showEmailInputError(message)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowPhoneInputErrorCommand(val message: CharSequence?)
        : ViewCommand<RegistrationView>(
        "showPhoneInputError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: RegistrationView) {
            view.showPhoneInputError(message)
        }
    }

    override fun showPhoneInputError(message: CharSequence?) {
        val command = ShowPhoneInputErrorCommand(message)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showPhoneInputError(message)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowPasswordInputErrorCommand(val message: CharSequence?)
        : ViewCommand<RegistrationView>(
        "showPasswordInputError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: RegistrationView) {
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
     * Example: showLoading(true) and then showLoading(false) while detached leave only false, so a
     * reattached view shows no progress.
     */
    inner class ShowLoadingCommand(val loading: Boolean)
        : ViewCommand<RegistrationView>(
        "showLoading",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: RegistrationView) {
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
     * Each presenter recheck replaces the earlier command, so a later view gets only the latest
     * enabled flag.
     */
    inner class EnableSubmitButtonCommand(val enable: Boolean)
        : ViewCommand<RegistrationView>(
        "enableSubmitButton",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: RegistrationView) {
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
     * Title and subtitle travel in one command, so they are always replayed together.
     */
    inner class SetHomeTitlesCommand(val title: String, val subtitle: String)
        : ViewCommand<RegistrationView>(
        "setHomeTitles",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: RegistrationView) {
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
     * The URL is kept as is; loading the image is left to the view.
     */
    inner class SetHomeBackgroundCommand(val url: String)
        : ViewCommand<RegistrationView>(
        "setHomeBackground",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: RegistrationView) {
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

    /**
     * SkipStrategy never keeps the command, so a debug message sent while no view is attached is
     * dropped, not delayed.
     */
    inner class ShowDebugMessageCommand(val comment: CharSequence, val error: Throwable?)
        : ViewCommand<RegistrationView>(
        "showDebugMessage",
        SkipStrategy::class.java
    ) {
        /**
         * Apply runs only for views that were attached when the call was made, because this
         * strategy queues nothing for later.
         */
        override fun apply(view: RegistrationView) {
            view.showDebugMessage(comment, error)
        }
    }

    /**
     * With no attached view the message is lost here, since beforeApply under SkipStrategy does
     * not add it to the queue.
     */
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

    /**
     * Text toasts and string-id toasts are separate classes, so neither replaces the other in the
     * queue.
     */
    inner class ShowToastCommand(val text: CharSequence)
        : ViewCommand<RegistrationView>(
        "showToast",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: RegistrationView) {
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
     * Shares the "showToast" tag with ShowToastCommand; args keeps the vararg array and spreads it
     * back on apply.
     */
    inner class ShowToast1Command(val stringId: Int, val args: Array<out Any>)
        : ViewCommand<RegistrationView>(
        "showToast",
        OneExecutionStateStrategy::class.java
    ) {
        /**
         * The spread passes the stored array back as separate arguments, so the view sees the
         * original list.
         */
        override fun apply(view: RegistrationView) {
            view.showToast(stringId, *args)
        }
    }

    /**
     * args arrives as an array, and that array is stored in the command without being copied.
     */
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

    /**
     * A cancel queued while detached runs after any toast queued before it, because the queue
     * keeps calls in order.
     */
    inner class CancelToastCommand
        : ViewCommand<RegistrationView>(
        "cancelToast",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: RegistrationView) {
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
     * The queued command holds the ambiance View and the action lambda until it is delivered.
     */
    inner class ShowSimpleBlurDialogCommand(val ambiance: View, val description: String, val actionNameRes: Int, val action: (() -> Unit)?)
        : ViewCommand<RegistrationView>(
        "showSimpleBlurDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: RegistrationView) {
            view.showSimpleBlurDialog(ambiance, description, actionNameRes, action)
        }
    }

    override fun showSimpleBlurDialog(ambiance: View, description: String, actionNameRes: Int, action: (() -> Unit)?) {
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

    /**
     * The presenter's model.error subscription reaches this method with R.string.close and no
     * action.
     */
    inner class ShowSimpleDialogCommand(val description: String, val actionNameRes: Int, val action: (() -> Unit)?)
        : ViewCommand<RegistrationView>(
        "showSimpleDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: RegistrationView) {
            view.showSimpleDialog(description, actionNameRes, action)
        }
    }

    /**
     * A dialog requested while detached is shown once on the next attach and is then removed from
     * the queue.
     */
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
     * This is a separate class from the dialog commands, so a queued dialog followed by a cancel
     * replays both, in that order.
     */
    inner class CancelDialogCommand
        : ViewCommand<RegistrationView>(
        "cancelDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: RegistrationView) {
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

    /**
     * This command carries no arguments; one is created on each call.
     */
    inner class HideKeyboardCommand
        : ViewCommand<RegistrationView>(
        "hideKeyboard",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: RegistrationView) {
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
     * target is typed Any and passed to the view unchanged.
     */
    inner class ShowKeyboardCommand(val target: Any)
        : ViewCommand<RegistrationView>(
        "showKeyboard",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: RegistrationView) {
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
}
