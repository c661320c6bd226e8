/*
 * Moxy view state for CityAutocompleteView. Each interface call is wrapped in a ViewCommand and
 * passed through its strategy on mViewCommands. It is then forwarded to every attached view and
 * finished with afterApply. Commands stay in mViewCommands according to their strategy and are
 * replayed to views that attach later: AddToEndSingle keeps only the newest command per tag,
 * OneExecution keeps a command until it has run once, and Skip never stores it. Every method
 * follows the same beforeApply, dispatch, afterApply order.
 */
package com.synelin.weezchat.presentation.main.page.city

import android.view.View
import androidx.paging.PagedList
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.synelin.weezchat.domain.dto.common.CityDto

// Moxy resolves view states by this generated class name.
class `CityAutocompleteView$$State` : MvpViewState<CityAutocompleteView>(), CityAutocompleteView {

    /**
     * Example: with no view attached, calling this with list A and then list B leaves only the B
     * command queued, because AddToEndSingle drops the earlier command with the same
     * showSuggestions tag; a view that attaches later receives B alone.
     */
    override fun showSuggestions(list: PagedList<CityDto>) {

        val currentViewCommand = ShowSuggestionsCommand(list)
        // The strategy's beforeApply runs first whether or not a view is attached, so
        // AddToEndSingle and OneExecution commands are queued even when there is nobody to show
        // them to.
        mViewCommands.beforeApply(currentViewCommand)

        // With mViews null or empty nothing is dispatched and afterApply is skipped, so a queued
        // command waits for the next attach.
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showSuggestions(list)
            }
            // afterApply runs once after all views have been called, not once per view.
            mViewCommands.afterApply(currentViewCommand)
        }
    }

    /**
     * Its tag, showSuggestions, is the key AddToEndSingle uses to find and replace an older
     * suggestions command.
     */
    inner class ShowSuggestionsCommand(val list: PagedList<CityDto>) :
        ViewCommand<CityAutocompleteView>(
            "showSuggestions",
            AddToEndSingleStrategy::class.java
        ) {

        /**
         * Used when the queue is replayed to a view that attaches later.
         */
        override fun apply(view: CityAutocompleteView) {
            view.showSuggestions(list)
        }
    }

    /**
     * Both this and showLoading use AddToEndSingle but under different tags, so the latest
     * load-more flag and the latest loading flag are each replayed independently.
     */
    override fun showLoadMore(loading: Boolean) {

        val currentViewCommand = ShowLoadMoreCommand(loading)
        mViewCommands.beforeApply(currentViewCommand)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showLoadMore(loading)
            }
            mViewCommands.afterApply(currentViewCommand)
        }
    }

    inner class ShowLoadMoreCommand(val loading: Boolean) :
        ViewCommand<CityAutocompleteView>(
            "showLoadMore",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: CityAutocompleteView) {
            view.showLoadMore(loading)
        }
    }

    /**
     * With OneExecution, a command sent while no view is attached is held, run once on the next
     * attach and then dropped, so later re-attaches do not repeat it.
     */
    override fun showEditTextKeyboard() {

        val currentViewCommand = ShowEditTextKeyboardCommand()
        mViewCommands.beforeApply(currentViewCommand)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showEditTextKeyboard()
            }
            mViewCommands.afterApply(currentViewCommand)
        }
    }

    inner class ShowEditTextKeyboardCommand :
        ViewCommand<CityAutocompleteView>(
            "showEditTextKeyboard",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: CityAutocompleteView) {
            view.showEditTextKeyboard()
        }
    }

    /**
     * SkipStrategy leaves the queue untouched, so a debug message sent while no view is attached
     * is lost and none is ever replayed.
     */
    override fun showDebugMessage(comment: CharSequence, error: Throwable?) {

        val currentViewCommand = ShowDebugMessageCommand(comment, error)
        mViewCommands.beforeApply(currentViewCommand)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showDebugMessage(comment, error)
            }
            mViewCommands.afterApply(currentViewCommand)
        }
    }

    /**
     * error may be null and is passed through as is.
     */
    inner class ShowDebugMessageCommand(val comment: CharSequence, val error: Throwable?) :
        ViewCommand<CityAutocompleteView>(
            "showDebugMessage",
            SkipStrategy::class.java
        ) {

        override fun apply(view: CityAutocompleteView) {
            view.showDebugMessage(comment, error)
        }
    }

    /**
     * Example: two toasts sent while detached are both queued, since OneExecution appends without
     * replacing, and both are shown once on the next attach.
     */
    override fun showToast(text: CharSequence) {

        val currentViewCommand = ShowToastCommand(text)
        mViewCommands.beforeApply(currentViewCommand)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showToast(text)
            }
            mViewCommands.afterApply(currentViewCommand)
        }
    }

    inner class ShowToastCommand(val text: CharSequence) :
        ViewCommand<CityAutocompleteView>(
            "showToast",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: CityAutocompleteView) {
            view.showToast(text)
        }
    }

    /**
     * Overload that takes a string resource id and format arguments; its command shares the
     * showToast tag, which OneExecution does not use for replacement.
     */
    override fun showToast(stringId: Int, vararg args: Any) {

        val currentViewCommand = ShowToast1Command(stringId, args)
        mViewCommands.beforeApply(currentViewCommand)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                // The stored array is spread back into varargs for each view.
                view.showToast(stringId, *args)
            }
            mViewCommands.afterApply(currentViewCommand)
        }
    }

    inner class ShowToast1Command(val stringId: Int, val args: Array<out Any>) :
        ViewCommand<CityAutocompleteView>(
            "showToast",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: CityAutocompleteView) {
            view.showToast(stringId, *args)
        }
    }

    /**
     * Queued like any one-execution command, so a cancel sent while detached still reaches the
     * next attached view, after the commands queued before it.
     */
    override fun cancelToast() {

        val currentViewCommand = CancelToastCommand()
        mViewCommands.beforeApply(currentViewCommand)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.cancelToast()
            }
            mViewCommands.afterApply(currentViewCommand)
        }
    }

    inner class CancelToastCommand :
        ViewCommand<CityAutocompleteView>(
            "cancelToast",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: CityAutocompleteView) {
            view.cancelToast()
        }
    }

    /**
     * The command holds ambiance, a View, and action until it is delivered, which for a detached
     * screen means until the next attach.
     */
    override fun showSimpleBlurDialog(
        ambiance: View,
        description: String,
        actionNameRes: Int,
        action: (() -> Unit)?
    ) {

        val currentViewCommand =
            ShowSimpleBlurDialogCommand(ambiance, description, actionNameRes, action)
        mViewCommands.beforeApply(currentViewCommand)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showSimpleBlurDialog(ambiance, description, actionNameRes, action)
            }
            mViewCommands.afterApply(currentViewCommand)
        }
    }

    inner class ShowSimpleBlurDialogCommand(
        val ambiance: View,
        val description: String,
        val actionNameRes: Int,
        val action: (() -> Unit)?
    ) : ViewCommand<CityAutocompleteView>(
        "showSimpleBlurDialog", OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: CityAutocompleteView) {
            view.showSimpleBlurDialog(ambiance, description, actionNameRes, action)
        }
    }

    /**
     * Same flow as showSimpleBlurDialog without the ambiance view, so the queued command holds
     * only the text, resource id and callback.
     */
    override fun showSimpleDialog(description: String, actionNameRes: Int, action: (() -> Unit)?) {

        val currentViewCommand = ShowSimpleDialogCommand(description, actionNameRes, action)
        mViewCommands.beforeApply(currentViewCommand)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showSimpleDialog(description, actionNameRes, action)
            }
            mViewCommands.afterApply(currentViewCommand)
        }
    }

    inner class ShowSimpleDialogCommand(
        val description: String,
        val actionNameRes: Int,
        val action: (() -> Unit)?
    ) : ViewCommand<CityAutocompleteView>(
        "showSimpleDialog", OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: CityAutocompleteView) {
            view.showSimpleDialog(description, actionNameRes, action)
        }
    }

    /**
     * A cancel queued after a dialog command while detached is replayed after it, so the view
     * receives the dialog and then the cancel.
     */
    override fun cancelDialog() {

        val currentViewCommand = CancelDialogCommand()
        mViewCommands.beforeApply(currentViewCommand)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.cancelDialog()
            }
            mViewCommands.afterApply(currentViewCommand)
        }
    }

    inner class CancelDialogCommand :
        ViewCommand<CityAutocompleteView>(
            "cancelDialog",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: CityAutocompleteView) {
            view.cancelDialog()
        }
    }

    /**
     * hideKeyboard and showKeyboard are queued independently under OneExecution, so if both are
     * sent while detached, both are replayed in the order they were sent.
     */
    override fun hideKeyboard() {

        val currentViewCommand = HideKeyboardCommand()
        mViewCommands.beforeApply(currentViewCommand)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.hideKeyboard()
            }
            mViewCommands.afterApply(currentViewCommand)
        }
    }

    inner class HideKeyboardCommand :
        ViewCommand<CityAutocompleteView>(
            "hideKeyboard",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: CityAutocompleteView) {
            view.hideKeyboard()
        }
    }

    /**
     * target is typed Any and passed through untouched.
     */
    override fun showKeyboard(target: Any) {

        val currentViewCommand = ShowKeyboardCommand(target)
        mViewCommands.beforeApply(currentViewCommand)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showKeyboard(target)
            }
            mViewCommands.afterApply(currentViewCommand)
        }
    }

    inner class ShowKeyboardCommand(val target: Any) :
        ViewCommand<CityAutocompleteView>(
            "showKeyboard",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: CityAutocompleteView) {
            view.showKeyboard(target)
        }
    }

    /**
     * Example: showLoading(true) then showLoading(false) while detached leaves only the false
     * command queued, so a newly attached view never receives the stale true.
     */
    override fun showLoading(loading: Boolean) {

        val currentViewCommand = ShowLoadingCommand(loading)
        mViewCommands.beforeApply(currentViewCommand)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showLoading(loading)
            }
            mViewCommands.afterApply(currentViewCommand)
        }
    }

    inner class ShowLoadingCommand(val loading: Boolean) :
        ViewCommand<CityAutocompleteView>(
            "showLoading",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: CityAutocompleteView) {
            view.showLoading(loading)
        }
    }

    /**
     * Follows the same replacement rule as showLoading, under its own showRefreshing tag.
     */
    override fun showRefreshing(refreshing: Boolean) {

        val currentViewCommand = ShowRefreshingCommand(refreshing)
        mViewCommands.beforeApply(currentViewCommand)

        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showRefreshing(refreshing)
            }
            mViewCommands.afterApply(currentViewCommand)
        }
    }

    inner class ShowRefreshingCommand(val refreshing: Boolean) :
        ViewCommand<CityAutocompleteView>(
            "showRefreshing",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: CityAutocompleteView) {
            view.showRefreshing(refreshing)
        }
    }
}
