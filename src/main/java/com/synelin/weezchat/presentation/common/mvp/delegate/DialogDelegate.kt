package com.synelin.weezchat.presentation.common.mvp.delegate

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.synelin.weezchat.presentation.common.android.dialog.BlurDialog
import com.synelin.weezchat.presentation.common.mvp.view.message.DialogView

class DialogDelegate(private val activity: Activity) :
  DialogView {

  /**
   * The last dialog shown. A new one opens on top of it without closing it.
   */
  private var dialog: Dialog? = null

  fun showDialog(dialog: Dialog) {
    this.dialog = dialog
    dialog.show()
  }

  /**
   * The blur dialog is built in code: the description above a single action button, on a card
   * centred over the blurred [ambiance].
   */
  override fun showSimpleBlurDialog(
    ambiance: View,
    description: String,
    actionNameRes: Int,
    action: (() -> Unit)?
  ) {
    val dialog = BlurDialog(activity, ROOT_ID, BACKGROUND_ID)
    val padding = (activity.resources.displayMetrics.density * CARD_PADDING_DP).toInt()

    val card = LinearLayout(activity).apply {
      id = BACKGROUND_ID
      orientation = LinearLayout.VERTICAL
      setPadding(padding, padding, padding, padding)
      setBackgroundResource(android.R.drawable.dialog_holo_light_frame)
      addView(TextView(activity).apply { text = description })
      addView(Button(activity).apply {
        setText(actionNameRes)
        // The action runs after the dialog is gone.
        setOnClickListener {
          dialog.dismiss()
          action?.invoke()
        }
      })
    }
    val root = FrameLayout(activity).apply {
      id = ROOT_ID
      addView(card, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.CENTER).apply {
        setMargins(padding, padding, padding, padding)
      })
    }

    dialog.setContentView(root)
    dialog.captureAmbiance(ambiance)
    showDialog(dialog)
  }

  override fun showSimpleDialog(
    description: String,
    actionNameRes: Int,
    action: (() -> Unit)?
  ) {
    showDialog(
      AlertDialog.Builder(activity)
        .setMessage(description)
        .setPositiveButton(actionNameRes) { _, _ -> action?.invoke() }
        .create()
    )
  }

  /**
   * Cancels the last dialog shown; dialogs below it stay open.
   */
  override fun cancelDialog() {
    dialog?.cancel()
    dialog = null
  }

  private companion object {
    val ROOT_ID = View.generateViewId()
    val BACKGROUND_ID = View.generateViewId()
    const val CARD_PADDING_DP = 24
  }
}
