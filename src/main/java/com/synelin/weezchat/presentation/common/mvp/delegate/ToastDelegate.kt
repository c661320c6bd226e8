/*
 * Shows Crouton messages in an activity with a brown background and a custom font span. Each
 * showToast cancels the last tracked message before creating a new one. The string-resource
 * overload formats its arguments and then goes through the text overload.
 */
package com.synelin.weezchat.presentation.common.mvp.delegate

import android.app.Activity
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.synelin.weezchat.R
import com.synelin.weezchat.presentation.common.android.font.FontSpannable
import com.synelin.weezchat.presentation.common.mvp.view.message.ToastView
import de.keyboardsurfer.android.widget.crouton.Crouton
import de.keyboardsurfer.android.widget.crouton.Style

class ToastDelegate(private val context: Activity) :
  ToastView {

  /**
   * Null if the font cannot be loaded; applyFont then returns the text without a span.
   */
  private val typeface: Typeface? = ResourcesCompat.getFont(context, R.font.font_comfortaa_regular)
  private val style = Style.Builder()
    .setBackgroundColor(R.color.warm_brown)
    .build()
  /**
   * The last Crouton shown, kept so the next showToast or cancelToast can remove it; cancelling
   * does not clear this field.
   */
  private var singleToast: Crouton? = null

  override fun showToast(text: CharSequence) {
    cancelToast()
    singleToast = Crouton.makeText(context, applyFont(text), style).apply {
      show()
    }
  }

  override fun showToast(@StringRes stringId: Int, vararg args: Any) {
    // Formats with the args first, so a pattern "%d new" with 3 becomes "3 new".
    showToast(context.getString(stringId, *args))
  }

  override fun cancelToast() {
    singleToast?.run {
      cancel()
    }
  }

  private fun applyFont(text: CharSequence): CharSequence {
    val typeface = typeface ?: return text
    // The span runs from 0 to the text length and is exclusive at both ends, so text inserted at
    // either edge does not get the font.
    return SpannableString(text).also {
      it.setSpan(
        FontSpannable(typeface),
        0,
        text.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }
  }
}
