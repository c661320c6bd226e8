package com.synelin.weezchat.presentation.common.ext

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.EditText
import com.synelin.weezchat.presentation.common.android.helper.TextChangeListener

/**
 * Drops any typed or pasted chunk that holds an emoji (surrogate pairs and other symbols). The
 * filter is added to the ones already set.
 */
fun EditText.filterEmoji() {
    val emojiFilter = InputFilter { source, start, end, _, _, _ ->
        val hasEmoji = (start until end).any { index ->
            when (Character.getType(source[index]).toByte()) {
                Character.SURROGATE, Character.OTHER_SYMBOL -> true
                else -> false
            }
        }
        if (hasEmoji) "" else null
    }
    filters = filters + emojiFilter
}

/**
 * The listener gets the new text whenever its trimmed value changes.
 */
fun EditText.onTextChange(listener: (CharSequence) -> Unit) {
    addTextChangedListener(TextChangeListener(listener))
}

/**
 * Calls [listener] each time the user taps the field to type in it. The touch itself is passed
 * on, so focus and the cursor behave as usual.
 */
@SuppressLint("ClickableViewAccessibility")
fun EditText.onStartTextInput(listener: () -> Unit) {
    setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_UP) listener()
        false
    }
}

/**
 * Shows a clear icon at the end of the field while it holds text; a tap on the icon empties it.
 * With [pickOnClick] the field takes no focus or keyboard, so a tap elsewhere on it reaches its
 * click listener (the field opens a picker instead of being typed into).
 */
@SuppressLint("ClickableViewAccessibility")
fun EditText.setupClearButtonWithAction(pickOnClick: Boolean = true) {
    if (pickOnClick) {
        isFocusable = false
        isFocusableInTouchMode = false
    }

    val updateClearIcon = { text: CharSequence? ->
        val icon = if (text.isNullOrEmpty()) 0 else android.R.drawable.ic_menu_close_clear_cancel
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, icon, 0)
    }
    updateClearIcon(text)
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            updateClearIcon(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })

    setOnTouchListener { _, event ->
        // The end icon sits on the right in left-to-right layouts and on the left otherwise.
        val onIcon = compoundDrawablesRelative[2] != null && if (isLtR()) {
            event.x >= width - totalPaddingRight
        } else {
            event.x <= totalPaddingLeft
        }
        if (onIcon && event.action == MotionEvent.ACTION_UP) setText("")
        onIcon
    }
}
