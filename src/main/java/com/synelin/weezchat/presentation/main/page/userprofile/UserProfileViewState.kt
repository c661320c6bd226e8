/*
 * Stands between the presenter and any attached user profile views, relaying every UserProfileView
 * call and keeping it so it can be replayed. Each override wraps its arguments in an inner
 * ViewCommand and lets mViewCommands queue it by the command's strategy through beforeApply. It
 * then forwards the call to each view in mViews and calls afterApply, so the strategy can drop
 * what must not be kept. With no view attached, the method returns between those two steps, and
 * the queued command is later replayed through its apply method when a view attaches. The BaseView
 * and LoadingView calls go through the same path as the profile's own.
 */
package com.synelin.weezchat.presentation.main.page.userprofile

import android.view.View
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.synelin.weezchat.domain.dto.user.UserDto

// Moxy locates the view state by this exact class name.
class `UserProfileView$$State` : MvpViewState<UserProfileView>(), UserProfileView {
    /**
     * Profile data uses AddToEndSingleStrategy: a newer showUser replaces the queued one, so a
     * view attaching later is given only the latest user.
     */
    override fun showUser(user: UserDto) {
        // run is inline, so the return below leaves showUser itself, not only the lambda.
        ShowUserCommand(user).run {
            // Queueing comes first, so the command is kept even when no view is there to take it.
            mViewCommands.beforeApply(this)
            // With no view attached, this returns before afterApply, so the queue stays exactly as
            // beforeApply left it.
            if (mViews.isNullOrEmpty()) return

            for (view in mViews) {
                view.showUser(user)
            }
            // Runs only after delivery, letting the strategy remove commands that must not be
            // replayed, such as one-shot dialogs and toasts.
            mViewCommands.afterApply(this)
        }
    }

    /**
     * The name string is the command's tag and the class its strategy; apply is what hands the
     * stored user to a view that attaches later.
     */
    inner class ShowUserCommand(val user: UserDto) : ViewCommand<UserProfileView>("showUser", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserProfileView) {
            view.showUser(user)
        }
    }

    /**
     * Also AddToEndSingle: after a block and then an unblock, only the state false is replayed to
     * a recreated view.
     */
    override fun setBlockButtonState(isBlocked: Boolean) {
        SetBlockButtonStateCommand(isBlocked).run {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) return

            for (view in mViews) {
                view.setBlockButtonState(isBlocked)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class SetBlockButtonStateCommand(val isBlocked: Boolean) : ViewCommand<UserProfileView>("setBlockButtonState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserProfileView) {
            view.setBlockButtonState(isBlocked)
        }
    }

    /**
     * One-shot: with no view attached, the request waits in the queue, is shown once on the next
     * attach and is then removed.
     */
    override fun showBlockUserDialog() {
        ShowBlockUserDialogCommand().run {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) return

            for (view in mViews) {
                view.showBlockUserDialog()
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowBlockUserDialogCommand : ViewCommand<UserProfileView>("showBlockUserDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserProfileView) {
            view.showBlockUserDialog()
        }
    }

    override fun showUnblockUserDialog() {
        ShowUnblockUserDialogCommand().run {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) return

            for (view in mViews) {
                view.showUnblockUserDialog()
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowUnblockUserDialogCommand : ViewCommand<UserProfileView>("showUnblockUserDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserProfileView) {
            view.showUnblockUserDialog()
        }
    }

    override fun showConfirmBlockUserDialog() {
        ShowConfirmBlockUserDialogCommand().run {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) return

            for (view in mViews) {
                view.showConfirmBlockUserDialog()
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowConfirmBlockUserDialogCommand : ViewCommand<UserProfileView>("showConfirmBlockUserDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserProfileView) {
            view.showConfirmBlockUserDialog()
        }
    }

    /**
     * Same one-shot path as the other dialogs; no arguments are stored, so a replay just opens the
     * same dialog.
     */
    override fun showConfirmBlockAndReportUserDialog() {
        ShowConfirmBlockAndReportUserDialogCommand().run {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) return

            for (view in mViews) {
                view.showConfirmBlockAndReportUserDialog()
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowConfirmBlockAndReportUserDialogCommand : ViewCommand<UserProfileView>("showConfirmBlockAndReportUserDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserProfileView) {
            view.showConfirmBlockAndReportUserDialog()
        }
    }

    /**
     * Debug messages use SkipStrategy, which keeps nothing: with no view attached the message is
     * lost, and the queue is left as it was.
     */
    override fun showDebugMessage(comment: CharSequence, error: Throwable?) {
        ShowDebugMessageCommand(comment, error).run {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) return

            for (view in mViews) {
                view.showDebugMessage(comment, error)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowDebugMessageCommand(val comment: CharSequence, val error: Throwable?) : ViewCommand<UserProfileView>("showDebugMessage", com.arellomobile.mvp.viewstate.strategy.SkipStrategy::class.java) {
        override fun apply(view: UserProfileView) {
            view.showDebugMessage(comment, error)
        }
    }

    /**
     * Toasts are one-shot like the dialogs, so a toast posted while the screen is detached appears
     * once when a view attaches.
     */
    override fun showToast(text: CharSequence) {
        ShowToastCommand(text).run {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) return

            for (view in mViews) {
                view.showToast(text)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowToastCommand(val text: CharSequence) : ViewCommand<UserProfileView>("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserProfileView) {
            view.showToast(text)
        }
    }

    /**
     * The varargs arrive as an array, which goes to the command as that same array and is spread
     * again with * here and in apply, so the view sees the same argument list.
     */
    override fun showToast(stringId: Int, vararg args: Any) {
        ShowToast1Command(stringId, args).run {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) return

            for (view in mViews) {
                view.showToast(stringId, *args)
            }
            mViewCommands.afterApply(this)
        }
    }

    /**
     * Shares the tag showToast with ShowToastCommand; since both are one-shot, neither replaces
     * the other in the queue.
     */
    inner class ShowToast1Command(val stringId: Int, val args: Array<out Any>) : ViewCommand<UserProfileView>("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserProfileView) {
            view.showToast(stringId, *args)
        }
    }

    /**
     * A cancel issued while detached still runs on the next attach, after any commands queued
     * before it, such as a pending toast.
     */
    override fun cancelToast() {
        CancelToastCommand().run {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) return

            for (view in mViews) {
                view.cancelToast()
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class CancelToastCommand : ViewCommand<UserProfileView>("cancelToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserProfileView) {
            view.cancelToast()
        }
    }

    /**
     * The queued command holds the ambiance View and the action lambda until it is applied or
     * removed, so both stay reachable while no view is attached.
     */
    override fun showSimpleBlurDialog(ambiance: View, description: String, actionNameRes: Int, action: (() -> Unit)?) {
        ShowSimpleBlurDialogCommand(ambiance, description, actionNameRes, action).run {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) return

            for (view in mViews) {
                view.showSimpleBlurDialog(ambiance, description, actionNameRes, action)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowSimpleBlurDialogCommand(val ambiance: View, val description: String, val actionNameRes: Int, val action: (() -> Unit)?) : ViewCommand<UserProfileView>("showSimpleBlurDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserProfileView) {
            view.showSimpleBlurDialog(ambiance, description, actionNameRes, action)
        }
    }

    /**
     * Same one-shot path; action may be null and is passed through unchanged for the view to
     * handle.
     */
    override fun showSimpleDialog(description: String, actionNameRes: Int, action: (() -> Unit)?) {
        ShowSimpleDialogCommand(description, actionNameRes, action).run {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) return

            for (view in mViews) {
                view.showSimpleDialog(description, actionNameRes, action)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowSimpleDialogCommand(val description: String, val actionNameRes: Int, val action: (() -> Unit)?) : ViewCommand<UserProfileView>("showSimpleDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserProfileView) {
            view.showSimpleDialog(description, actionNameRes, action)
        }
    }

    /**
     * Queued in order like the rest, so while detached it runs after a dialog request queued
     * before it.
     */
    override fun cancelDialog() {
        CancelDialogCommand().run {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) return

            for (view in mViews) {
                view.cancelDialog()
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class CancelDialogCommand : ViewCommand<UserProfileView>("cancelDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserProfileView) {
            view.cancelDialog()
        }
    }

    override fun hideKeyboard() {
        HideKeyboardCommand().run {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) return

            for (view in mViews) {
                view.hideKeyboard()
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class HideKeyboardCommand : ViewCommand<UserProfileView>("hideKeyboard", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserProfileView) {
            view.hideKeyboard()
        }
    }

    /**
     * target is typed Any and forwarded as is, so the receiving view decides what it must be.
     */
    override fun showKeyboard(target: Any) {
        ShowKeyboardCommand(target).run {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) return

            for (view in mViews) {
                view.showKeyboard(target)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowKeyboardCommand(val target: Any) : ViewCommand<UserProfileView>("showKeyboard", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy::class.java) {
        override fun apply(view: UserProfileView) {
            view.showKeyboard(target)
        }
    }

    /**
     * Loading is AddToEndSingle: after showLoading(true) then showLoading(false), a reattached
     * view gets only false and no spinner is left showing.
     */
    override fun showLoading(loading: Boolean) {
        ShowLoadingCommand(loading).run {
            mViewCommands.beforeApply(this)
            if (mViews.isNullOrEmpty()) return

            for (view in mViews) {
                view.showLoading(loading)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowLoadingCommand(val loading: Boolean) : ViewCommand<UserProfileView>("showLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserProfileView) {
            view.showLoading(loading)
        }
    }
}
