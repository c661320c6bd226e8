/*
 * Calls the listener only when the trimmed text changes, so edits to leading or trailing
 * whitespace alone are ignored.
 */
package com.synelin.weezchat.presentation.common.android.helper

import android.text.Editable
import android.text.TextWatcher

class TextChangeListener(private val listener: (CharSequence) -> Unit) : TextWatcher {

    var previousText: String = ""

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Stores the trimmed pre-edit text for comparison in onTextChanged.
        previousText = s?.trim()?.toString().orEmpty()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s?.trim()?.toString().orEmpty()
        // The listener gets the untrimmed text.
        if (text != previousText) listener.invoke(s ?: "")
    }
}
