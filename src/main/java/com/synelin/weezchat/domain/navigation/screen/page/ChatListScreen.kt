/*
 * Cicerone screen for the chat list; getFragment returns whatever ChatListFragment.newInstance
 * builds and takes no arguments.
 */
package com.synelin.weezchat.domain.navigation.screen.page

import androidx.fragment.app.Fragment
import com.synelin.weezchat.presentation.main.page.chatlist.ChatListFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class ChatListScreen : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return ChatListFragment.newInstance()
    }
}
