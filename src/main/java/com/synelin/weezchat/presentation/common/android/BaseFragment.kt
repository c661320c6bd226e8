package com.synelin.weezchat.presentation.common.android

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.MvpDelegate
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.synelin.weezchat.core.ext.logger
import com.synelin.weezchat.presentation.common.ext.contentFrom
import com.synelin.weezchat.presentation.common.mvp.delegate.DebugDelegate
import com.synelin.weezchat.presentation.common.mvp.delegate.DialogDelegate
import com.synelin.weezchat.presentation.common.mvp.delegate.KeyboardDelegate
import com.synelin.weezchat.presentation.common.mvp.delegate.ToastDelegate
import com.synelin.weezchat.presentation.common.mvp.view.BaseView
import com.synelin.weezchat.presentation.common.navigation.BackListener
import org.slf4j.Logger

/**
 * Inflates the layout named by the subclass's @Layout and runs its presenters through the
 * fragment lifecycle.
 */
abstract class BaseFragment :
    Fragment(),
    BaseView {

    val log: Logger by logger()

    val glide: RequestManager by lazy { Glide.with(this) }

    lateinit var toastDelegate: ToastDelegate
    lateinit var dialogDelegate: DialogDelegate
    lateinit var keyboardDelegate: KeyboardDelegate
    lateinit var debugDelegate: DebugDelegate

    val mvpDelegate: MvpDelegate<BaseFragment> by lazy {
        MvpDelegate<BaseFragment>(this)
    }

    /**
     * Set before the view exists by the navigator, then applied as the view's background.
     */
    private var blurDrawable: Drawable? = null

    /**
     * Set in onSaveInstanceState, so a destroy that follows a saved state keeps the presenters.
     */
    private var stateSaved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = requireActivity()
        toastDelegate = ToastDelegate(activity)
        dialogDelegate = DialogDelegate(activity)
        keyboardDelegate = KeyboardDelegate(activity)
        debugDelegate = DebugDelegate(toastDelegate, log)

        mvpDelegate.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = contentFrom(inflater, this, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        blurDrawable?.let { view.background = it }
        if (requireKeyboardOptimisation()) view.hideKeyboardOnTouch()
    }

    override fun onStart() {
        super.onStart()
        stateSaved = false
        mvpDelegate.onAttach()
    }

    override fun onResume() {
        super.onResume()
        stateSaved = false
        mvpDelegate.onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateSaved = true
        mvpDelegate.onSaveInstanceState(outState)
        mvpDelegate.onDetach()
    }

    override fun onStop() {
        super.onStop()
        mvpDelegate.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mvpDelegate.onDetach()
        mvpDelegate.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Leaving the activity destroys every presenter.
        if (requireActivity().isFinishing) {
            mvpDelegate.onDestroy()
            return
        }

        // A fragment destroyed after its state was saved (for example on rotation) comes back,
        // and so do its presenters.
        if (stateSaved) {
            stateSaved = false
            return
        }

        // Presenters also go when this fragment or any of its parents is being removed.
        var anyParentIsRemoving = false
        var parent = parentFragment
        while (!anyParentIsRemoving && parent != null) {
            anyParentIsRemoving = parent.isRemoving
            parent = parent.parentFragment
        }
        if (isRemoving || anyParentIsRemoving) {
            mvpDelegate.onDestroy()
        }
    }

    /**
     * True lets a touch on the screen's root view hide the keyboard. Screens that handle the
     * keyboard themselves return false.
     */
    open fun requireKeyboardOptimisation(): Boolean = true

    /**
     * @return true if the back press was consumed. The default declines it.
     */
    open fun onBackPressed(): Boolean = false

    /**
     * Asks this fragment to consume back when it is a BackListener; false otherwise.
     */
    fun processBackIfListener(): Boolean = this is BackListener && onBackPressed()

    /**
     * Kept for the view still to be created, or applied at once to an existing view.
     */
    open fun setBlurDrawable(drawable: Drawable) {
        blurDrawable = drawable
        view?.background = drawable
    }

    fun hideKeyboardOnTouch(view: View) {
        view.hideKeyboardOnTouch()
    }

    /**
     * Hides the keyboard when a touch starts on this view. The touch itself is passed on.
     */
    @SuppressLint("ClickableViewAccessibility")
    @JvmName("hideKeyboardOnViewTouch")
    fun View.hideKeyboardOnTouch() {
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) hideKeyboard()
            false
        }
    }

    override fun showToast(text: CharSequence) {
        toastDelegate.showToast(text)
    }

    override fun showToast(@StringRes stringId: Int, vararg args: Any) {
        toastDelegate.showToast(stringId, *args)
    }

    override fun cancelToast() {
        toastDelegate.cancelToast()
    }

    override fun showDebugMessage(comment: CharSequence, error: Throwable?) {
        debugDelegate.showDebugMessage(comment, error)
    }

    override fun hideKeyboard() {
        keyboardDelegate.hideKeyboard()
    }

    override fun showKeyboard(target: Any) {
        keyboardDelegate.showKeyboard(target)
    }

    override fun showSimpleBlurDialog(
        ambiance: View,
        description: String,
        actionNameRes: Int,
        action: (() -> Unit)?
    ) {
        dialogDelegate.showSimpleBlurDialog(ambiance, description, actionNameRes, action)
    }

    override fun showSimpleDialog(
        description: String,
        actionNameRes: Int,
        action: (() -> Unit)?
    ) {
        dialogDelegate.showSimpleDialog(description, actionNameRes, action)
    }

    override fun cancelDialog() {
        dialogDelegate.cancelDialog()
    }
}
