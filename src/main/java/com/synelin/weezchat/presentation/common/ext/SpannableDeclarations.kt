package com.synelin.weezchat.presentation.common.ext

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan

/**
 * Applies spannable bold style on given [CharSequence].
 *
 * @return [CharSequence] object with bold style.
 *
 * @see SpannableString
 * @see StyleSpan
 * */
fun CharSequence.bold(): CharSequence = SpannableString(this).apply {
    // The bold span covers the whole text, from index 0 to its full length.
    setSpan(
        StyleSpan(Typeface.BOLD),
        0,
        length,
        0
    )
}
