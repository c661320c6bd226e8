/*
 * Cicerone screen for a chat with one user. The constructor stores the user's id, name, avatar,
 * gender and the profile-origin flag, and getFragment passes them in that order to
 * UserChatFragment.newInstance.
 */
package com.synelin.weezchat.domain.navigation.screen.page

import androidx.fragment.app.Fragment
import com.synelin.weezchat.domain.dto.common.GenderDto
import com.synelin.weezchat.presentation.main.page.chat.UserChatFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class ChatScreen(
    private val userId: Long,
    private val userName: String?,
    private val userAvatar: String?,
    private val userGender: GenderDto?,
    private val openedFromProfile: Boolean
) : SupportAppScreen() {

    /**
     * Name, avatar and gender may be null and are forwarded unchanged, with no defaults filled in
     * here.
     */
    override fun getFragment(): Fragment {
        return UserChatFragment.newInstance(userId, userName, userAvatar, userGender, openedFromProfile)
    }
}
