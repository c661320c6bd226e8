package com.synelin.weezchat.presentation.main.page.chat

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/**
 * Opens the keyboard for the message input when the user lifts the finger on it; the fragment
 * then scrolls to the newest message. The touch is not consumed, so the input still places the
 * cursor itself.
 */
class UserChatInputTouchListener(
    private val input: EditText,
    private val fragment: UserChatFragment
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            fragment.showKeyboard(input)
        }
        return false
    }
}
