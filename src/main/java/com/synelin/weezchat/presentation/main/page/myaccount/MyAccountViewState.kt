/*
 * Stands between the presenter and its attached MyAccountView instances by turning each view call
 * into a command object. Each method wraps its arguments in a command and lets the command queue
 * record it according to the command's strategy. It then forwards the call to every attached view
 * and tells the queue the command was applied. Commands issued while no view is attached stay in
 * the queue, and Moxy replays them when a view attaches, so the presenter can call viewState at
 * any time.
 */
package com.synelin.weezchat.presentation.main.page.myaccount

import android.view.View
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * mViews and mViewCommands come from MvpViewState; the class implements MyAccountView so that the
 * presenter can use it in place of a real view.
 */
open class `MyAccountView$$State` : MvpViewState<MyAccountView>(), MyAccountView
{
	override fun openPage(page: Int)
	{
		val command = OpenPageCommand(page)
		// beforeApply must run before the empty check: with OneExecutionStateStrategy it queues
		// the command, which is how a page request made while detached survives until a view
		// attaches.
		mViewCommands.beforeApply(command)

		if (mViews == null || mViews!!.isEmpty())
		{
			// Returning here skips afterApply, so the queued command is not removed and runs on
			// the next attach.
			return
		}

		for (currentView in mViews!!)
		{
			currentView.openPage(page)
		}

		// For a one-execution command, afterApply removes it from the queue, so a view that
		// attaches later does not open the page again.
		mViewCommands.afterApply(command)
	}

	// This uses SkipStrategy, so beforeApply does not queue it: a debug message sent while no view
	// is attached is dropped.
	override fun showDebugMessage(comment: CharSequence, error: Throwable?)
	{
		val command = ShowDebugMessageCommand(comment, error)
		mViewCommands.beforeApply(command)

		if (mViews == null || mViews!!.isEmpty())
		{
			return
		}

		for (currentView in mViews!!)
		{
			currentView.showDebugMessage(comment, error)
		}

		mViewCommands.afterApply(command)
	}

	override fun showToast(text: CharSequence)
	{
		val command = ShowToastCommand(text)
		mViewCommands.beforeApply(command)

		if (mViews == null || mViews!!.isEmpty())
		{
			return
		}

		for (currentView in mViews!!)
		{
			currentView.showToast(text)
		}

		mViewCommands.afterApply(command)
	}

	override fun showToast(stringId: Int, vararg args: Any)
	{
		// The vararg arrives as an array and is stored as it is; both here and in
		// ShowToast1Command it is spread back with * so each view gets the original arguments.
		val command = ShowToast1Command(stringId, args)
		mViewCommands.beforeApply(command)

		if (mViews == null || mViews!!.isEmpty())
		{
			return
		}

		for (currentView in mViews!!)
		{
			currentView.showToast(stringId, *args)
		}

		mViewCommands.afterApply(command)
	}

	override fun cancelToast()
	{
		val command = CancelToastCommand()
		mViewCommands.beforeApply(command)

		if (mViews == null || mViews!!.isEmpty())
		{
			return
		}

		for (currentView in mViews!!)
		{
			currentView.cancelToast()
		}

		mViewCommands.afterApply(command)
	}

	override fun showSimpleBlurDialog(view: View, description: String, actionNameRes: Int, action: (() -> Unit)?)
	{
		// The command keeps a reference to the Android View for as long as it waits in the queue.
		val command = ShowSimpleBlurDialogCommand(view, description, actionNameRes, action)
		mViewCommands.beforeApply(command)

		if (mViews == null || mViews!!.isEmpty())
		{
			return
		}

		for (currentView in mViews!!)
		{
			currentView.showSimpleBlurDialog(view, description, actionNameRes, action)
		}

		mViewCommands.afterApply(command)
	}

	override fun showSimpleDialog(description: String, actionNameRes: Int, action: (() -> Unit)?)
	{
		val command = ShowSimpleDialogCommand(description, actionNameRes, action)
		mViewCommands.beforeApply(command)

		if (mViews == null || mViews!!.isEmpty())
		{
			return
		}

		for (currentView in mViews!!)
		{
			currentView.showSimpleDialog(description, actionNameRes, action)
		}

		mViewCommands.afterApply(command)
	}

	override fun cancelDialog()
	{
		val command = CancelDialogCommand()
		mViewCommands.beforeApply(command)

		if (mViews == null || mViews!!.isEmpty())
		{
			return
		}

		for (currentView in mViews!!)
		{
			currentView.cancelDialog()
		}

		mViewCommands.afterApply(command)
	}

	override fun hideKeyboard()
	{
		val command = HideKeyboardCommand()
		mViewCommands.beforeApply(command)

		if (mViews == null || mViews!!.isEmpty())
		{
			return
		}

		for (currentView in mViews!!)
		{
			currentView.hideKeyboard()
		}

		mViewCommands.afterApply(command)
	}

	override fun showKeyboard(target: Any)
	{
		val command = ShowKeyboardCommand(target)
		mViewCommands.beforeApply(command)

		if (mViews == null || mViews!!.isEmpty())
		{
			return
		}

		for (currentView in mViews!!)
		{
			currentView.showKeyboard(target)
		}

		mViewCommands.afterApply(command)
	}

	// Each inner command below holds the arguments of one call and replays them on a view in
	// apply; the tag string and strategy class passed to ViewCommand decide how the queue treats
	// it.
	inner class ShowKeyboardCommand(val target: Any) : ViewCommand<MyAccountView>("showKeyboard", OneExecutionStateStrategy::class.java)
	{
		override fun apply(view: MyAccountView)
		{
			view.showKeyboard(target)
		}
	}

	inner class HideKeyboardCommand : ViewCommand<MyAccountView>("hideKeyboard", OneExecutionStateStrategy::class.java)
	{
		override fun apply(view: MyAccountView)
		{
			view.hideKeyboard()
		}
	}

	inner class CancelDialogCommand : ViewCommand<MyAccountView>("cancelDialog", OneExecutionStateStrategy::class.java)
	{
		override fun apply(view: MyAccountView)
		{
			view.cancelDialog()
		}
	}

	inner class ShowSimpleDialogCommand(val description: String, val actionNameRes: Int, val action: (() -> Unit)?) : ViewCommand<MyAccountView>("showSimpleDialog", OneExecutionStateStrategy::class.java)
	{
		override fun apply(view: MyAccountView)
		{
			view.showSimpleDialog(description, actionNameRes, action)
		}
	}

	inner class ShowSimpleBlurDialogCommand(val ambiance: View, val description: String, val actionNameRes: Int, val action: (() -> Unit)?) : ViewCommand<MyAccountView>("showSimpleBlurDialog", OneExecutionStateStrategy::class.java)
	{
		override fun apply(view: MyAccountView)
		{
			view.showSimpleBlurDialog(ambiance, description, actionNameRes, action)
		}
	}

	inner class CancelToastCommand : ViewCommand<MyAccountView>("cancelToast", OneExecutionStateStrategy::class.java)
	{
		override fun apply(view: MyAccountView)
		{
			view.cancelToast()
		}
	}

	// This shares the tag showToast with ShowToastCommand; the numeral in the class name only
	// keeps the commands of the two overloads apart.
	inner class ShowToast1Command(val stringId: Int, val args: Array<out Any>) : ViewCommand<MyAccountView>("showToast", OneExecutionStateStrategy::class.java)
	{
		override fun apply(view: MyAccountView)
		{
			view.showToast(stringId, *args)
		}
	}

	inner class ShowToastCommand(val text: CharSequence) : ViewCommand<MyAccountView>("showToast", OneExecutionStateStrategy::class.java)
	{
		override fun apply(view: MyAccountView)
		{
			view.showToast(text)
		}
	}

	inner class ShowDebugMessageCommand(val comment: CharSequence, val error: Throwable?) : ViewCommand<MyAccountView>("showDebugMessage", SkipStrategy::class.java)
	{
		override fun apply(view: MyAccountView)
		{
			view.showDebugMessage(comment, error)
		}
	}

	// Created by openPage; apply switches the given view to the stored page index.
	inner class OpenPageCommand(val page: Int) : ViewCommand<MyAccountView>("openPage", OneExecutionStateStrategy::class.java)
	{
		override fun apply(view: MyAccountView)
		{
			view.openPage(page)
		}
	}
}
