package com.synelin.weezchat.presentation.main.page.chat

import android.view.ViewTreeObserver
import kotlinx.android.synthetic.main.fragment_chat.*

/**
 * Watches the layout of the message list. When the list gets shorter (the keyboard takes space
 * in resize mode) the newest message is scrolled back into view.
 */
class UserChatViewTreeListener(private val fragment: UserChatFragment) : ViewTreeObserver.OnGlobalLayoutListener {

    private var lastHeight = 0

    override fun onGlobalLayout() {
        val height = fragment.chatMessagesRecyclerView?.height ?: return
        if (height < lastHeight) {
            fragment.scrollToTheBottom()
        }
        lastHeight = height
    }
}
