package com.synelin.weezchat.presentation.main.page.chat

import android.view.View
import com.synelin.weezchat.presentation.common.mvp.view.ui.KeyboardView

/**
 * A click on the interlocutor's avatar in the header leads to the interlocutor's profile.
 */
class UserChatHeaderClickListener(
    private val fragment: UserChatFragment,
    private val keyboardView: KeyboardView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        keyboardView.hideKeyboard()
        fragment.presenter.onAvatarClicked()
    }
}
