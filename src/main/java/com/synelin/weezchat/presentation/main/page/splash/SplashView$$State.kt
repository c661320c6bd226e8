/*
 * Sits between SplashPresenter and the attached SplashViews. Each view method wraps its arguments
 * in a command and records it in mViewCommands. It then forwards the call to every attached view
 * and finally lets the command's strategy decide what stays queued. Commands left in the queue are
 * applied to a view that attaches later, which is how splash state survives view recreation.
 */
package com.synelin.weezchat.presentation.main.page.splash

import android.view.View
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `SplashView$$State` : MvpViewState<SplashView>(), SplashView {
    /**
     * beforeApply runs before any view is touched. If mViews is null or empty, takeIf yields null
     * and both forwarding and afterApply are skipped, so the command stays queued for the next
     * view. Under OneExecutionStateStrategy it leaves the queue after it has run once on attached
     * views.
     */
    override fun showStartAnimation() {
        val command = ShowStartAnimationCommand()
        mViewCommands.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach {
                it.showStartAnimation()
            }
            // afterApply is called once after the loop over all views, not once per view.
            mViewCommands.afterApply(command)
        }
    }

    /**
     * SkipStrategy never keeps the command. A debug message sent while no view is attached is
     * simply lost.
     */
    override fun showDebugMessage(comment: CharSequence, error: Throwable?) {
        val command = ShowDebugMessageCommand(comment, error)
        mViewCommands.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach {
                it.showDebugMessage(comment, error)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showToast(text: CharSequence) {
        val command = ShowToastCommand(text)
        mViewCommands.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach {
                it.showToast(text)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showToast(stringId: Int, vararg args: Any) {
        // This overload gets its own command class. It shares the "showToast" tag with
        // ShowToastCommand, and its args array is spread back out with * when applied.
        val command = ShowToast1Command(stringId, args)
        mViewCommands.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach {
                it.showToast(stringId, *args)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * A cancel issued while detached is queued like the toast itself and reaches the next view
     * that attaches.
     */
    override fun cancelToast() {
        val command = CancelToastCommand()
        mViewCommands.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach {
                it.cancelToast()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showSimpleBlurDialog(
        ambiance: View,
        description: String,
        actionNameRes: Int,
        action: (() -> Unit)?
    ) {
        // The command holds the ambiance View and the action lambda until applied. While queued,
        // they stay reachable from this state.
        val command = ShowSimpleBlurDialogCommand(ambiance, description, actionNameRes, action)
        mViewCommands.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach {
                it.showSimpleBlurDialog(ambiance, description, actionNameRes, action)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showSimpleDialog(
        description: String,
        actionNameRes: Int,
        action: (() -> Unit)?
    ) {
        // action may be null and is passed through unchanged to each view.
        val command = ShowSimpleDialogCommand(description, actionNameRes, action)
        mViewCommands.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach {
                it.showSimpleDialog(description, actionNameRes, action)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun cancelDialog() {
        // Queued like the dialog commands, so a dialog shown and then cancelled while detached is
        // replayed to the next view in that order.
        val command = CancelDialogCommand()
        mViewCommands.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach {
                it.cancelDialog()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun hideKeyboard() {
        val command = HideKeyboardCommand()
        mViewCommands.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach {
                it.hideKeyboard()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showKeyboard(target: Any) {
        // target is typed Any and passed through without inspection.
        val command = ShowKeyboardCommand(target)
        mViewCommands.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach {
                it.showKeyboard(target)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the latest showLoading command in the queue. For example,
     * calling with true and then false leaves just false for a view that attaches later.
     */
    override fun showLoading(loading: Boolean) {
        val command = ShowLoadingCommand(loading)
        mViewCommands.beforeApply(command)
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach {
                it.showLoading(loading)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * This strategy matches the annotation on SplashView.showStartAnimation, so the animation does
     * not replay to a recreated view once it has run.
     */
    inner class ShowStartAnimationCommand : ViewCommand<SplashView>("showStartAnimation", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.showStartAnimation()
        }
    }

    inner class ShowDebugMessageCommand(val comment: CharSequence, val error: Throwable?)
        : ViewCommand<SplashView>("showDebugMessage", SkipStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.showDebugMessage(comment, error)
        }
    }

    inner class ShowToastCommand(val text: CharSequence)
        : ViewCommand<SplashView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.showToast(text)
        }
    }

    /**
     * The "1" suffix only separates this overload's command from ShowToastCommand. The tag string
     * is the same for both.
     */
    inner class ShowToast1Command(val stringId: Int, val args: Array<out Any>)
        : ViewCommand<SplashView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.showToast(stringId, *args)
        }
    }

    inner class CancelToastCommand
        : ViewCommand<SplashView>("cancelToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.cancelToast()
        }
    }

    inner class ShowSimpleBlurDialogCommand(val ambiance: View, val description: String, val actionNameRes: Int, val action: (() -> Unit)?)
        : ViewCommand<SplashView>("showSimpleBlurDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.showSimpleBlurDialog(ambiance, description, actionNameRes, action)
        }
    }

    inner class ShowSimpleDialogCommand(val description: String, val actionNameRes: Int, val action: (() -> Unit)?)
        : ViewCommand<SplashView>("showSimpleDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.showSimpleDialog(description, actionNameRes, action)
        }
    }

    inner class CancelDialogCommand
        : ViewCommand<SplashView>("cancelDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.cancelDialog()
        }
    }

    inner class HideKeyboardCommand
        : ViewCommand<SplashView>("hideKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.hideKeyboard()
        }
    }

    inner class ShowKeyboardCommand(val target: Any)
        : ViewCommand<SplashView>("showKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.showKeyboard(target)
        }
    }

    /**
     * This is the only command here using AddToEndSingleStrategy, which makes the loading flag
     * sticky across reattachment.
     */
    inner class ShowLoadingCommand(val loading: Boolean)
        : ViewCommand<SplashView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.showLoading(loading)
        }
    }
}
