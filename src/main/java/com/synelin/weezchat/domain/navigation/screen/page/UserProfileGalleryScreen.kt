/*
 * Cicerone screen for a profile photo gallery; it passes a list of avatar strings to
 * UserProfileGalleryFragment.newInstance.
 */
package com.synelin.weezchat.domain.navigation.screen.page

import androidx.fragment.app.Fragment
import com.synelin.weezchat.presentation.main.page.userprofile.gallery.UserProfileGalleryFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * The screen keeps the caller's list reference, not a copy, so any changes made before getFragment
 * runs reach the fragment.
 */
class UserProfileGalleryScreen(
    private val avatars: ArrayList<String>
) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return UserProfileGalleryFragment.newInstance(avatars)
    }
}
