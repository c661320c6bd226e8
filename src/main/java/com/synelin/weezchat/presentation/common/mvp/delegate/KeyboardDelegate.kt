/*
 * Shows and hides the soft keyboard for one activity through the input method service, which is
 * looked up again on every call.
 */
package com.synelin.weezchat.presentation.common.mvp.delegate

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.synelin.weezchat.presentation.common.mvp.view.ui.KeyboardView

class KeyboardDelegate(private val activity: Activity) :
  KeyboardView {
  private val input
    get() = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

  override fun showKeyboard(target: Any) {
    // A View is focused first, because showSoftInput works on the view that has focus; any other
    // target just toggles the keyboard.
    if (target is View) {
      target.requestFocus()
      input.showSoftInput(target, InputMethodManager.SHOW_FORCED)
    } else {
      input.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }
  }

  override fun hideKeyboard() {
    // With no focused view there is no window token, so nothing is hidden.
    activity.currentFocus?.let {
      input.hideSoftInputFromWindow(it.windowToken, 0)
    }
  }
}
