package com.synelin.weezchat.presentation.main.page.chat

import android.view.View
import com.synelin.weezchat.presentation.common.mvp.view.ui.KeyboardView

/**
 * Starts the photo sending flow; the photo chooser opens once the permissions are granted.
 */
class UserChatPhotoClickListener(
    private val fragment: UserChatFragment,
    private val keyboardView: KeyboardView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        keyboardView.hideKeyboard()
        fragment.requestPhotoPermissions()
    }
}
