package com.synelin.weezchat.presentation.main.page.chat

import androidx.recyclerview.widget.RecyclerView

/**
 * Hides the keyboard as soon as the user starts dragging the message list.
 */
class UserChatScrollListener(private val fragment: UserChatFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.hideKeyboard()
        }
    }
}
