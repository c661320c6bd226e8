/*
 * Queues and replays MainView calls for Moxy. Each MainView method wraps its arguments in a
 * ViewCommand and lets the command queue record it according to its strategy. It then forwards the
 * call to every attached view and tells the queue that the command was applied. The queue can
 * replay stored commands to views that attach later, so calls made while no view is attached are
 * kept unless their strategy drops them. OneExecutionStateStrategy is used for most commands,
 * SkipStrategy for showDebugMessage and AddToEndSingleStrategy for updateSession.
 */
package com.synelin.weezchat.presentation.main

import android.view.View
import com.android.billingclient.api.BillingFlowParams
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

open class `MainView$$State` : MvpViewState<MainView>(), MainView {
    /**
     * The strategies rely on the order beforeApply, dispatch, afterApply. With
     * AddToEndSingleStrategy, beforeApply removes any earlier UpdateSessionCommand and appends
     * this one, so only the latest started value is kept for views that attach later.
     */
    override fun updateSession(started: Boolean) {
        val command = UpdateSessionCommand(started)
        mViewCommands.beforeApply(command)
        // With no view attached the method returns before afterApply, so a queued command stays in
        // mViewCommands until a view attaches; every method below follows this same early-return
        // pattern.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.updateSession(started)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy never stores the command, so a debug message sent while no view is attached is
     * simply lost.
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
     * Under OneExecutionStateStrategy the command is queued in beforeApply and removed again in
     * afterApply, so it reaches the attached views once. For example, a toast sent while the
     * screen is detached waits in the queue, is shown when a view attaches and is then discarded.
     */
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
     * The varargs are kept as an array in the command and spread back with * both here and on
     * replay, so the view receives them as separate arguments.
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
     * The command holds the ambiance View and the action lambda until it is applied, so both stay
     * referenced while no view is attached.
     */
    override fun showSimpleBlurDialog(
        ambiance: View,
        description: String,
        actionNameRes: Int,
        action: (() -> Unit)?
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
     * Billing params are queued like any one-shot command, so a billing request made while no view
     * is attached is launched once, when a view attaches.
     */
    override fun requestBilling(params: BillingFlowParams) {
        val command = RequestBillingCommand(params)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.requestBilling(params)
        }
        mViewCommands.afterApply(command)
    }

    override fun showBillingSucceed() {
        val command = ShowBillingSucceedCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showBillingSucceed()
        }
        mViewCommands.afterApply(command)
    }

    override fun showBillingNotConnected() {
        val command = ShowBillingNotConnectedCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showBillingNotConnected()
        }
        mViewCommands.afterApply(command)
    }

    override fun showUnsupportedCountryDialog() {
        val command = ShowUnsupportedCountryDialogCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showUnsupportedCountryDialog()
        }
        mViewCommands.afterApply(command)
    }

    override fun loadHomeBackground(baseBackgroundUrl: String) {
        val command = LoadHomeBackgroundCommand(baseBackgroundUrl)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.loadHomeBackground(baseBackgroundUrl)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each inner command below stores the arguments of one call and replays them through apply;
     * the tag string and strategy class passed to ViewCommand decide how the queue treats it.
     */
    inner class LoadHomeBackgroundCommand(val baseBackgroundUrl: String) :
        ViewCommand<MainView>("loadHomeBackground", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.loadHomeBackground(baseBackgroundUrl)
        }
    }

    inner class ShowUnsupportedCountryDialogCommand :
        ViewCommand<MainView>("showUnsupportedCountryDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showUnsupportedCountryDialog()
        }
    }

    inner class ShowBillingNotConnectedCommand :
        ViewCommand<MainView>("showBillingNotConnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showBillingNotConnected()
        }
    }

    inner class ShowBillingSucceedCommand :
        ViewCommand<MainView>("showBillingSucceed", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showBillingSucceed()
        }
    }

    inner class RequestBillingCommand(val params: BillingFlowParams) :
        ViewCommand<MainView>("requestBilling", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.requestBilling(params)
        }
    }

    inner class ShowKeyboardCommand(val target: Any) :
        ViewCommand<MainView>("showKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showKeyboard(target)
        }
    }

    inner class HideKeyboardCommand :
        ViewCommand<MainView>("hideKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.hideKeyboard()
        }
    }

    inner class CancelDialogCommand :
        ViewCommand<MainView>("cancelDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.cancelDialog()
        }
    }

    inner class ShowSimpleDialogCommand(
        val description: String,
        val actionNameRes: Int,
        val action: (() -> Unit)?
    ) : ViewCommand<MainView>("showSimpleDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showSimpleDialog(description, actionNameRes, action)
        }
    }

    inner class ShowSimpleBlurDialogCommand(
        val ambiance: View,
        val description: String,
        val actionNameRes: Int,
        val action: (() -> Unit)?
    ) : ViewCommand<MainView>("showSimpleBlurDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showSimpleBlurDialog(ambiance, description, actionNameRes, action)
        }
    }

    inner class CancelToastCommand :
        ViewCommand<MainView>("cancelToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.cancelToast()
        }
    }

    /**
     * Shares the showToast tag with ShowToastCommand, so both overloads of showToast are queued
     * under one tag.
     */
    inner class ShowToast1Command(val stringId: Int, val args: Array<out Any>) :
        ViewCommand<MainView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showToast(stringId, *args)
        }
    }

    inner class ShowToastCommand(val text: CharSequence) :
        ViewCommand<MainView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showToast(text)
        }
    }

    /**
     * With SkipStrategy this command is never stored, so apply runs only if the queue itself
     * replays it, which this strategy does not cause.
     */
    inner class ShowDebugMessageCommand(val comment: CharSequence, val error: Throwable?) :
        ViewCommand<MainView>("showDebugMessage", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showDebugMessage(comment, error)
        }
    }

    /**
     * AddToEndSingleStrategy keeps this command after it has been applied, so a view that is
     * recreated later still receives the latest session state.
     */
    inner class UpdateSessionCommand(val started: Boolean) :
        ViewCommand<MainView>("updateSession", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.updateSession(started)
        }
    }
}
