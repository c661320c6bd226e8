/*
 * Sits between PeopleFilterPresenter and its views. Each view call is wrapped in a command, handed
 * to the inherited command queue, sent to every attached view, and then reported back to the
 * queue. The strategy each command carries decides what the queue keeps for views that attach
 * later: AddToEndSingle keeps only the latest command of its kind, OneExecution keeps a command
 * only until it has reached a view, and Skip keeps nothing. Nested command classes hold the
 * arguments so that queued calls can be replayed.
 */
package com.synelin.weezchat.presentation.main.page.meetup.filters

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.synelin.weezchat.domain.dto.common.CityDto
import com.synelin.weezchat.domain.dto.common.SearchDto

/**
 * mViews (the attached views) and mViewCommands (the queue) are inherited from MvpViewState. Every
 * method below follows the same pattern, described on showData.
 */
class `PeopleFilterView$$State` : MvpViewState<PeopleFilterView>(), PeopleFilterView {

    override fun showData(searchDto: SearchDto) {
        val command = ShowDataCommand(searchDto)
        // beforeApply lets the command's strategy update the queue before any view sees the call;
        // for OneExecutionStateStrategy the command is appended to the end.
        this.mViewCommands.beforeApply(command)
        // With no view attached, the loop and afterApply are both skipped, so the command stays as
        // beforeApply left it; a queued one-shot command is then replayed when the next view
        // attaches.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.showData(searchDto)
            }
            // afterApply runs only after every attached view has received the call; for a one-shot
            // command it removes the command, so a view attaching later never sees this data.
            this.mViewCommands.afterApply(command)
        }
    }

    override fun showCity(cityDto: CityDto) {
        // ShowCityCommand uses AddToEndSingleStrategy: beforeApply drops any earlier showCity
        // command and appends this one, and afterApply keeps it. After cities A then B, a newly
        // attached view gets only B.
        val command = ShowCityCommand(cityDto)
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.showCity(cityDto)
            }
            this.mViewCommands.afterApply(command)
        }
    }

    override fun showLoading(loading: Boolean) {
        // The same replace-the-last rule as showCity applies, so after true then false, a view
        // attaching later receives only showLoading(false).
        val command = ShowLoadingCommand(loading)
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.showLoading(loading)
            }
            this.mViewCommands.afterApply(command)
        }
    }

    override fun showDownloadLoading(loading: Boolean, animateChanges: Boolean) {
        // Both arguments are captured. The presenter passes only loading, so animateChanges
        // arrives here as the interface default, true.
        val command = ShowDownloadLoadingCommand(loading, animateChanges)
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.showDownloadLoading(loading, animateChanges)
            }
            this.mViewCommands.afterApply(command)
        }
    }

    override fun showDebugMessage(comment: CharSequence, error: Throwable?) {
        // SkipStrategy keeps nothing in the queue, so the message reaches only the views attached
        // right now and is lost when none are.
        val command = ShowDebugMessageCommand(comment, error)
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.showDebugMessage(comment, error)
            }
            this.mViewCommands.afterApply(command)
        }
    }

    override fun showToast(text: CharSequence) {
        // This is one-shot: with no view attached, it waits in the queue and is shown once to the
        // next view.
        val command = ShowToastCommand(text)
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.showToast(text)
            }
            this.mViewCommands.afterApply(command)
        }
    }

    override fun showToast(stringId: Int, vararg args: Any) {
        // The varargs are held as one array in the command and spread back into separate arguments
        // with * for each view.
        val command = ShowToast1Command(stringId, args)
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.showToast(stringId, *args)
            }
            this.mViewCommands.afterApply(command)
        }
    }

    override fun cancelToast() {
        // This is one-shot like the toasts, so a cancel issued while no view is attached still
        // runs on the next attached view.
        val command = CancelToastCommand()
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.cancelToast()
            }
            this.mViewCommands.afterApply(command)
        }
    }

    override fun showSimpleBlurDialog(
        ambiance: android.view.View,
        description: kotlin.String,
        actionNameRes: kotlin.Int,
        action: kotlin.Function0<kotlin.Unit>?
    ) {
        // The command keeps the ambiance View and the optional action until every attached view
        // has had the call, or until replay if no view is attached.
        val command = ShowSimpleBlurDialogCommand(ambiance, description, actionNameRes, action)
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.showSimpleBlurDialog(ambiance, description, actionNameRes, action)
            }
            this.mViewCommands.afterApply(command)
        }
    }

    /**
     * The presenter's error stream reaches this method with one argument; the remaining values
     * come from the defaults on the overridden declaration.
     */
    override fun showSimpleDialog(
        description: kotlin.String,
        actionNameRes: kotlin.Int,
        action: kotlin.Function0<kotlin.Unit>?
    ) {
        val command = ShowSimpleDialogCommand(description, actionNameRes, action)
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.showSimpleDialog(description, actionNameRes, action)
            }
            this.mViewCommands.afterApply(command)
        }
    }

    override fun cancelDialog() {
        // cancelDialog, hideKeyboard and showKeyboard below are all one-shot, so they are queued
        // only while no view is attached.
        val command = CancelDialogCommand()
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.cancelDialog()
            }
            this.mViewCommands.afterApply(command)
        }
    }

    override fun hideKeyboard() {
        val command = HideKeyboardCommand()
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.hideKeyboard()
            }
            this.mViewCommands.afterApply(command)
        }
    }

    override fun showKeyboard(target: kotlin.Any) {
        // target is kept as Any and handed unchanged to each view.
        val command = ShowKeyboardCommand(target)
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val iterator = this.mViews.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.showKeyboard(target)
            }
            this.mViewCommands.afterApply(command)
        }
    }

    /**
     * Each nested command stores its call's arguments and, in apply, repeats the call on one view;
     * Moxy uses apply when replaying the queue to a view that attaches. The first constructor
     * argument is the command's tag, and the second is its strategy.
     */
    inner class ShowKeyboardCommand(val target: kotlin.Any) :
        ViewCommand<PeopleFilterView>("showKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PeopleFilterView) {
            mvpView.showKeyboard(target)
        }
    }

    inner class HideKeyboardCommand :
        ViewCommand<PeopleFilterView>("hideKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PeopleFilterView) {
            mvpView.hideKeyboard()
        }
    }

    inner class CancelDialogCommand :
        ViewCommand<PeopleFilterView>("cancelDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PeopleFilterView) {
            mvpView.cancelDialog()
        }
    }

    inner class ShowSimpleDialogCommand(
        val description: kotlin.String,
        val actionNameRes: kotlin.Int,
        val action: kotlin.Function0<kotlin.Unit>?
    ) : ViewCommand<PeopleFilterView>("showSimpleDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PeopleFilterView) {
            mvpView.showSimpleDialog(description, actionNameRes, action)
        }
    }

    inner class ShowSimpleBlurDialogCommand(
        val ambiance: android.view.View,
        val description: kotlin.String,
        val actionNameRes: kotlin.Int,
        val action: kotlin.Function0<kotlin.Unit>?
    ) :
        ViewCommand<PeopleFilterView>("showSimpleBlurDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PeopleFilterView) {
            mvpView.showSimpleBlurDialog(ambiance, description, actionNameRes, action)
        }
    }

    inner class CancelToastCommand :
        ViewCommand<PeopleFilterView>("cancelToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PeopleFilterView) {
            mvpView.cancelToast()
        }
    }

    /**
     * This command shares the "showToast" tag with ShowToastCommand. Both are one-shot, so neither
     * replaces the other in the queue.
     */
    inner class ShowToast1Command(val stringId: kotlin.Int, val args: kotlin.Array<out kotlin.Any>) :
        ViewCommand<PeopleFilterView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PeopleFilterView) {
            mvpView.showToast(stringId, *args)
        }
    }

    inner class ShowToastCommand(val text: CharSequence) :
        ViewCommand<PeopleFilterView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PeopleFilterView) {
            mvpView.showToast(text)
        }
    }

    /**
     * Because of SkipStrategy this command is never queued, so it is never replayed.
     */
    inner class ShowDebugMessageCommand(val comment: CharSequence, val error: Throwable?) :
        ViewCommand<PeopleFilterView>("showDebugMessage", SkipStrategy::class.java) {
        override fun apply(mvpView: PeopleFilterView) {
            mvpView.showDebugMessage(comment, error)
        }
    }

    /**
     * Under AddToEndSingle by tag, a later showDownloadLoading replaces this one, arguments
     * included.
     */
    inner class ShowDownloadLoadingCommand(
        val loading: kotlin.Boolean,
        val animateChanges: kotlin.Boolean
    ) : ViewCommand<PeopleFilterView>("showDownloadLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PeopleFilterView) {
            mvpView.showDownloadLoading(loading, animateChanges)
        }
    }

    inner class ShowLoadingCommand(val loading: kotlin.Boolean) :
        ViewCommand<PeopleFilterView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PeopleFilterView) {
            mvpView.showLoading(loading)
        }
    }

    inner class ShowCityCommand(val cityDto: CityDto) :
        ViewCommand<PeopleFilterView>("showCity", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PeopleFilterView) {
            mvpView.showCity(cityDto)
        }
    }

    /**
     * Unlike showCity, this command is one-shot, which is why the presenter sends the data again
     * on every attach.
     */
    inner class ShowDataCommand(val searchDto: SearchDto) :
        ViewCommand<PeopleFilterView>("showData", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PeopleFilterView) {
            mvpView.showData(searchDto)
        }
    }
}
