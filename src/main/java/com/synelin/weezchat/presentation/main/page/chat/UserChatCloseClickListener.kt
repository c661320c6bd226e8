package com.synelin.weezchat.presentation.main.page.chat

import android.view.View
import com.synelin.weezchat.presentation.common.mvp.view.ui.KeyboardView

/**
 * Closes the chat screen: the keyboard is hidden first, then the presenter goes back.
 */
class UserChatCloseClickListener(
    private val fragment: UserChatFragment,
    private val keyboardView: KeyboardView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        keyboardView.hideKeyboard()
        fragment.presenter.onBackButtonClicked()
    }
}
