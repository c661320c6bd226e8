/*
 * Records each PersonalizationView call as a command object and forwards it to every attached
 * view, so the presenter can call the view state whether or not a view is present. Each method
 * builds its command and lets the command queue apply the strategy's beforeApply rule. It then
 * runs the call on all attached views and, only when at least one view exists, runs afterApply.
 * Commands left in the queue are replayed when a view attaches, so each command's strategy decides
 * what a recreated screen sees again.
 */
package com.synelin.weezchat.presentation.main.page.meetup.personalization

import android.graphics.Bitmap
import android.view.View
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

open class `PersonalizationView$$State` : MvpViewState<PersonalizationView>(), PersonalizationView {
    /**
     * Every method below follows this same pattern: build the command, update the queue, deliver
     * it to the attached views, then finish the strategy.
     */
    override fun showFields(showPhoto: Boolean, showUsername: Boolean) {
        val command = ShowFieldsCommand(showPhoto, showUsername)
        // beforeApply runs even when no view is attached, so the command is queued, or discarded
        // for SkipStrategy, before any delivery.
        this.mViewCommands.beforeApply(command)
        // With no attached views, the loop and afterApply are skipped, and a queued command waits
        // for the next attach, where it is applied and then gets its afterApply.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()

            while(iterator.hasNext()) {
                val view = iterator.next() as PersonalizationView
                view.showFields(showPhoto, showUsername)
            }

            // For AddToEndSingleStrategy commands like this one, afterApply leaves the command
            // queued. A view that attaches later still has showFields replayed.
            this.mViewCommands.afterApply(command)
        }
    }

    /**
     * bitmap may be null, and a null is queued and delivered like any other value.
     */
    override fun showFilledPhoto(bitmap: Bitmap?) {
        val command = ShowFilledPhotoCommand(bitmap)
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()

            while(iterator.hasNext()) {
                val view = iterator.next() as PersonalizationView
                view.showFilledPhoto(bitmap)
            }

            this.mViewCommands.afterApply(command)
        }
    }

    /**
     * OneExecutionStateStrategy applies here. With a view attached, the command is delivered and
     * then removed by afterApply. With none attached, it waits in the queue, is applied on the
     * next attach and removed then.
     */
    override fun showFilledUsername(username: String?) {
        val command = ShowFilledUsernameCommand(username)
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()

            while(iterator.hasNext()) {
                val view = iterator.next() as PersonalizationView
                view.showFilledUsername(username)
            }

            this.mViewCommands.afterApply(command)
        }
    }

    /**
     * Example: showLoading(true) then showLoading(false) while detached leaves only
     * ShowLoadingCommand(false) queued, because AddToEndSingleStrategy drops the earlier command
     * of the same class.
     */
    override fun showLoading(show: Boolean) {
        val command = ShowLoadingCommand(show)
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()

            while(iterator.hasNext()) {
                val view = iterator.next() as PersonalizationView
                view.showLoading(show)
            }

            this.mViewCommands.afterApply(command)
        }
    }

    /**
     * Only the latest enabled value is kept for replay, like showLoading.
     */
    override fun enableSubmitButton(enabled: Boolean) {
        val command = EnableSubmitButtonCommand(enabled)
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()

            while(iterator.hasNext()) {
                val view = iterator.next() as PersonalizationView
                view.enableSubmitButton(enabled)
            }

            this.mViewCommands.afterApply(command)
        }
    }

    /**
     * SkipStrategy queues nothing. A debug message sent with no view attached is lost, and a
     * delivered one is never replayed.
     */
    override fun showDebugMessage(comment: CharSequence, error: Throwable?) {
        val command = ShowDebugMessageCommand(comment, error)
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()

            while(iterator.hasNext()) {
                val view = iterator.next() as PersonalizationView
                view.showDebugMessage(comment, error)
            }

            this.mViewCommands.afterApply(command)
        }
    }

    /**
     * A toast sent while detached is shown on the next attach. Once delivered, it is not replayed
     * to later views.
     */
    override fun showToast(text: CharSequence) {
        val command = ShowToastCommand(text)
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()

            while(iterator.hasNext()) {
                val view = iterator.next() as PersonalizationView
                view.showToast(text)
            }

            this.mViewCommands.afterApply(command)
        }
    }

    /**
     * args is stored as the array the vararg received, and spread back out with * both in this
     * loop and in ShowToast1Command.apply.
     */
    override fun showToast(stringId: Int, vararg args: Any) {
        val command = ShowToast1Command(stringId, args)
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()

            while(iterator.hasNext()) {
                val view = iterator.next() as PersonalizationView
                view.showToast(stringId, *args)
            }

            this.mViewCommands.afterApply(command)
        }
    }

    /**
     * A cancel sent while detached runs once on the next attach, then leaves the queue.
     */
    override fun cancelToast() {
        val command = CancelToastCommand()
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()

            while(iterator.hasNext()) {
                val view = iterator.next() as PersonalizationView
                view.cancelToast()
            }

            this.mViewCommands.afterApply(command)
        }
    }

    /**
     * The command holds the ambiance View and the action lambda. While no view is attached, both
     * stay referenced from the queue until the command is applied.
     */
    override fun showSimpleBlurDialog(
        ambiance: View,
        description: String,
        actionNameRes: Int,
        action: (() -> Unit)?
    ) {
        val command = ShowSimpleBlurDialogCommand(ambiance, description, actionNameRes, action)
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()

            while(iterator.hasNext()) {
                val view = iterator.next() as PersonalizationView
                view.showSimpleBlurDialog(ambiance, description, actionNameRes, action)
            }

            this.mViewCommands.afterApply(command)
        }
    }

    /**
     * One execution per call: a dialog requested while detached appears on the next attach and is
     * not shown again after that.
     */
    override fun showSimpleDialog(description: String, actionNameRes: Int, action: (() -> Unit)?) {
        val command = ShowSimpleDialogCommand(description, actionNameRes, action)
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()

            while(iterator.hasNext()) {
                val view = iterator.next() as PersonalizationView
                view.showSimpleDialog(description, actionNameRes, action)
            }

            this.mViewCommands.afterApply(command)
        }
    }

    /**
     * Queued while detached and applied once on the next attach, like showSimpleDialog.
     */
    override fun cancelDialog() {
        val command = CancelDialogCommand()
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()

            while(iterator.hasNext()) {
                val view = iterator.next() as PersonalizationView
                view.cancelDialog()
            }

            this.mViewCommands.afterApply(command)
        }
    }

    /**
     * Applied once, on this call or on the next attach if no view is present.
     */
    override fun hideKeyboard() {
        val command = HideKeyboardCommand()
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()

            while(iterator.hasNext()) {
                val view = iterator.next() as PersonalizationView
                view.hideKeyboard()
            }

            this.mViewCommands.afterApply(command)
        }
    }

    /**
     * target is passed through as given. Like the other one-shot commands, it stays queued only
     * until it is first applied.
     */
    override fun showKeyboard(target: Any) {
        val command = ShowKeyboardCommand(target)
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()

            while(iterator.hasNext()) {
                val view = iterator.next() as PersonalizationView
                view.showKeyboard(target)
            }

            this.mViewCommands.afterApply(command)
        }
    }

    /**
     * Each command class stores the arguments of one call and replays them in apply. The string is
     * the command's tag, and the class passed with it picks the strategy the queue uses.
     */
    inner class ShowKeyboardCommand(val target: Any) : ViewCommand<PersonalizationView>("showKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PersonalizationView) {
            mvpView.showKeyboard(target)
        }
    }

    inner class HideKeyboardCommand : ViewCommand<PersonalizationView>("hideKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PersonalizationView) {
            mvpView.hideKeyboard()
        }
    }

    inner class CancelDialogCommand : ViewCommand<PersonalizationView>("cancelDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PersonalizationView) {
            mvpView.cancelDialog()
        }
    }

    inner class ShowSimpleDialogCommand(
        val description: String,
        val actionNameRes: Int,
        val action: (() -> Unit)?
    ) :
        ViewCommand<PersonalizationView>("showSimpleDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PersonalizationView) {
            mvpView.showSimpleDialog(description, actionNameRes, action)
        }
    }

    inner class ShowSimpleBlurDialogCommand(
        val ambiance: View,
        val description: String,
        val actionNameRes: Int,
        val action: (() -> Unit)?
    ) :
        ViewCommand<PersonalizationView>("showSimpleBlurDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PersonalizationView) {
            mvpView.showSimpleBlurDialog(ambiance, description, actionNameRes, action)
        }
    }

    inner class CancelToastCommand :
        ViewCommand<PersonalizationView>("cancelToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PersonalizationView) {
            mvpView.cancelToast()
        }
    }

    /**
     * Shares the showToast tag with ShowToastCommand but is a separate class, so each showToast
     * overload has its own command type.
     */
    inner class ShowToast1Command(val stringId: Int, val args: Array<out Any>) : ViewCommand<PersonalizationView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PersonalizationView) {
            mvpView.showToast(stringId, *args)
        }
    }

    inner class ShowToastCommand(val text: CharSequence) : ViewCommand<PersonalizationView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PersonalizationView) {
            mvpView.showToast(text)
        }
    }

    inner class ShowDebugMessageCommand(val comment: CharSequence, val error: Throwable?) : ViewCommand<PersonalizationView>("showDebugMessage", SkipStrategy::class.java) {
        override fun apply(mvpView: PersonalizationView) {
            mvpView.showDebugMessage(comment, error)
        }
    }

    /**
     * AddToEndSingleStrategy matches earlier commands by class, so only the last
     * EnableSubmitButtonCommand stays in the queue.
     */
    inner class EnableSubmitButtonCommand(val enabled: Boolean) : ViewCommand<PersonalizationView>("enableSubmitButton", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PersonalizationView) {
            mvpView.enableSubmitButton(enabled)
        }
    }

    inner class ShowLoadingCommand(val show: Boolean) :
        ViewCommand<PersonalizationView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PersonalizationView) {
            mvpView.showLoading(show)
        }
    }

    /**
     * Its strategy matches the annotation on PersonalizationView.showFilledUsername. After it is
     * removed, the field is refilled only by the presenter's attachView sending it again.
     */
    inner class ShowFilledUsernameCommand(val username: String?) :
        ViewCommand<PersonalizationView>("showFilledUsername", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PersonalizationView) {
            mvpView.showFilledUsername(username)
        }
    }

    inner class ShowFilledPhotoCommand(val bitmap: Bitmap?) :
        ViewCommand<PersonalizationView>("showFilledPhoto", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PersonalizationView) {
            mvpView.showFilledPhoto(bitmap)
        }
    }

    /**
     * Both flags travel in one command, so a replay restores the visibility of both fields in a
     * single call.
     */
    inner class ShowFieldsCommand(
        val showPhoto: Boolean,
        val showUsername: Boolean
    ) : ViewCommand<PersonalizationView>("showFields", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PersonalizationView) {
            mvpView.showFields(showPhoto, showUsername)
        }
    }
}
