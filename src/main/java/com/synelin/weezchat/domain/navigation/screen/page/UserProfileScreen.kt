/*
 * Cicerone screen for a user profile; it passes the user id given to its constructor to
 * UserProfileFragment.newInstance.
 */
package com.synelin.weezchat.domain.navigation.screen.page

import androidx.fragment.app.Fragment
import com.synelin.weezchat.presentation.main.page.userprofile.UserProfileFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class UserProfileScreen(private val id: Long) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return UserProfileFragment.newInstance(id)
    }
}
