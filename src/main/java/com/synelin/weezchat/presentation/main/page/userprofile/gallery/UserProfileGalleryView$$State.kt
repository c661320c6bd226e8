/*
 * Queues the gallery screen's base view calls, which cover debug messages, toasts, dialogs and the
 * keyboard, as ViewCommands. Every override follows the same order: build the command,
 * beforeApply, return when mViews is null or empty, call each attached view, then afterApply.
 * Every command except ShowDebugMessageCommand uses OneExecutionStateStrategy, so it waits for a
 * view and is dropped after one delivery. The debug message uses SkipStrategy, so nothing in this
 * class stays queued after delivery.
 */
package com.synelin.weezchat.presentation.main.page.userprofile.gallery

import android.view.View
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Each view call is recorded as a command and then forwarded to attached views, so a view that
 * attaches later is brought up to date by replay.
 */
class `UserProfileGalleryView$$State` : MvpViewState<UserProfileGalleryView>(), UserProfileGalleryView {
    /**
     * Under SkipStrategy both beforeApply and afterApply leave the queue unchanged, so this call
     * only reaches views that are attached now.
     */
    override fun showDebugMessage(comment: CharSequence, error: Throwable?) {
        val command = ShowDebugMessageCommand(comment, error)
        // Recording comes before the empty check, so a command issued while no view is attached
        // stays queued and is replayed once one attaches.
        mViewCommands.beforeApply(command)

        // isNullOrEmpty covers the null set and the empty set in one test.
        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.showDebugMessage(comment, error)
        }

        // afterApply lets the strategy drop one-shot commands once delivered. It is skipped when
        // no view received the call, so those commands wait for the next attach.
        mViewCommands.afterApply(command)
    }

    /**
     * comment and error are held only for the life of this command object.
     */
    inner class ShowDebugMessageCommand constructor(val comment: CharSequence, val error: Throwable?)
        : ViewCommand<UserProfileGalleryView>("showDebugMessage", SkipStrategy::class.java) {
        override fun apply(view: UserProfileGalleryView) {
            view.showDebugMessage(comment, error)
        }
    }

    /**
     * A toast requested while detached is shown once, when the next view attaches.
     */
    override fun showToast(text: CharSequence) {
        val command = ShowToastCommand(text)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.showToast(text)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * A plain text toast and a string-id toast never replace each other, because these strategies
     * do not compare commands.
     */
    inner class ShowToastCommand constructor(val text: CharSequence)
        : ViewCommand<UserProfileGalleryView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserProfileGalleryView) {
            view.showToast(text)
        }
    }

    override fun showToast(stringId: Int, vararg args: Any) {
        // The varargs are kept as one array and spread back out on replay, so the view sees the
        // same argument list.
        val command = ShowToast1Command(stringId, args)
        // With no attached view, the stored array travels with the queued command until the next
        // attach.
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.showToast(stringId, *args)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The 1 suffix only separates this class from ShowToastCommand, and both overloads run under
     * the same "showToast" tag.
     */
    inner class ShowToast1Command constructor(val stringId: Int, val args: Array<out Any>)
        : ViewCommand<UserProfileGalleryView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserProfileGalleryView) {
            view.showToast(stringId, *args)
        }
    }

    /**
     * Calls go into the queue in order, so a toast followed by a cancel, both sent while detached,
     * replays as a show followed by a cancel.
     */
    override fun cancelToast() {
        val command = CancelToastCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.cancelToast()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The command carries no state; a new instance is made on each call.
     */
    inner class CancelToastCommand : ViewCommand<UserProfileGalleryView>("cancelToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserProfileGalleryView) {
            view.cancelToast()
        }
    }

    /**
     * action may be null; it is passed on unchanged.
     */
    override fun showSimpleBlurDialog(ambiance: View, description: String, actionNameRes: Int, action: (() -> Unit)?) {
        // The queued command holds ambiance and action until it has been delivered.
        val command = ShowSimpleBlurDialogCommand(ambiance, description, actionNameRes, action)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.showSimpleBlurDialog(ambiance, description, actionNameRes, action)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowSimpleBlurDialogCommand constructor(val ambiance: View, val description: String, val actionNameRes: Int, val action: (() -> Unit)?)
        : ViewCommand<UserProfileGalleryView>("showSimpleBlurDialog", OneExecutionStateStrategy::class.java) {
        /**
         * On replay the view receives the same View instance that was given when the call was
         * made.
         */
        override fun apply(view: UserProfileGalleryView) {
            view.showSimpleBlurDialog(ambiance, description, actionNameRes, action)
        }
    }

    /**
     * One command per call: two dialogs requested while detached are both shown, in order, on the
     * next attach.
     */
    override fun showSimpleDialog(description: String, actionNameRes: Int, action: (() -> Unit)?) {
        val command = ShowSimpleDialogCommand(description, actionNameRes, action)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.showSimpleDialog(description, actionNameRes, action)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowSimpleDialogCommand constructor(val description: String, val actionNameRes: Int, val action: (() -> Unit)?)
        : ViewCommand<UserProfileGalleryView>("showSimpleDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserProfileGalleryView) {
            view.showSimpleDialog(description, actionNameRes, action)
        }
    }

    /**
     * The cancel is queued after any dialog command already waiting, so it runs after that dialog
     * on replay.
     */
    override fun cancelDialog() {
        val command = CancelDialogCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.cancelDialog()
        }

        mViewCommands.afterApply(command)
    }

    inner class CancelDialogCommand : ViewCommand<UserProfileGalleryView>("cancelDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserProfileGalleryView) {
            view.cancelDialog()
        }
    }

    /**
     * A hide sent while no view is attached is run once by the next view to attach.
     */
    override fun hideKeyboard() {
        val command = HideKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.hideKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    inner class HideKeyboardCommand : ViewCommand<UserProfileGalleryView>("hideKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserProfileGalleryView) {
            view.hideKeyboard()
        }
    }

    /**
     * target is typed Any and reaches the view unchanged, either directly or on replay.
     */
    override fun showKeyboard(target: Any) {
        val command = ShowKeyboardCommand(target)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.showKeyboard(target)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Holding target keeps that object referenced until the command has been delivered.
     */
    inner class ShowKeyboardCommand constructor(val target: Any)
        : ViewCommand<UserProfileGalleryView>("showKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserProfileGalleryView) {
            view.showKeyboard(target)
        }
    }
}
