/*
 * Chooses custom transition animations for each fragment switch in the main container and, for a
 * few screen pairs, hands a background drawable from the outgoing fragment to the incoming one.
 * setupFragmentTransaction overrides the hook from BaseFragmentNavigator. It first picks an
 * AnimationDescriptor from the incoming fragment's type and applies its four values to the
 * transaction. It then dispatches on the outgoing fragment's type to one of the private helpers.
 * Those helpers either build a blurred copy of the outgoing view's background through
 * backgroundBlur or reuse that background directly, and pass the result through setBlurDrawable.
 */
package com.synelin.weezchat.presentation.main

import android.graphics.drawable.Drawable
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.synelin.weezchat.presentation.common.android.BaseActivity
import com.synelin.weezchat.presentation.common.ext.backgroundBlur
import com.synelin.weezchat.presentation.common.navigation.AnimationDescriptor
import com.synelin.weezchat.presentation.common.navigation.BaseFragmentNavigator
import com.synelin.weezchat.presentation.main.page.chatlist.ChatListFragment
import com.synelin.weezchat.presentation.main.page.meetup.MeetUpFragment
import com.synelin.weezchat.presentation.main.page.meetup.filters.PeopleFilterFragment
import com.synelin.weezchat.presentation.main.page.meetup.info.InfoMenuFragment
import com.synelin.weezchat.presentation.main.page.meetup.personalization.PersonalizationFragment
import com.synelin.weezchat.presentation.main.page.splash.SplashFragment
import com.synelin.weezchat.presentation.main.page.userprofile.UserProfileFragment
import com.synelin.weezchat.presentation.main.page.userprofile.gallery.UserProfileGalleryFragment
import com.synelin.weezchat.presentation.main.page.welcome.WelcomeFragment
import ru.terrakok.cicerone.commands.Command

class MainNavigator(
    activity: BaseActivity,
    @IdRes
    containerId: Int,
    fragmentManager: FragmentManager = activity.supportFragmentManager
) : BaseFragmentNavigator(activity, fragmentManager, containerId) {
    override fun setupFragmentTransaction(
        command: Command?,
        currentFragment: Fragment?,
        nextFragment: Fragment?,
        fragmentTransaction: FragmentTransaction?
    ) {
        // Branches are tested top to bottom and the first match wins. For example, a
        // WelcomeFragment shown over a SplashFragment gets FADE_SPLASH, the same fragment shown
        // from anywhere else gets FROM_BOTTOM, and a null nextFragment falls through to
        // FROM_BOTTOM.
        val animation = when {
            nextFragment is UserProfileGalleryFragment ||
                    nextFragment is InfoMenuFragment ||
                    nextFragment is PeopleFilterFragment -> AnimationDescriptor.FADE

            nextFragment is ChatListFragment -> AnimationDescriptor.FROM_RIGHT

            nextFragment is WelcomeFragment ->
                if (currentFragment is SplashFragment) {
                    AnimationDescriptor.FADE_SPLASH
                } else {
                    AnimationDescriptor.FROM_BOTTOM
                }

            else -> AnimationDescriptor.FROM_BOTTOM
        }

        // Destructuring needs component1 to component4 on AnimationDescriptor, and their order
        // must match setCustomAnimations: enter, exit, popEnter, popExit.
        val (enter, exit, popEnter, popExit) = animation
        // With a null transaction the animation is still chosen but never applied.
        fragmentTransaction?.setCustomAnimations(enter, exit, popEnter, popExit)

        // Only the four outgoing types below hand a background to the next screen; a null current
        // fragment skips this step entirely.
        currentFragment?.let { currentFrag ->
            when {
                currentFrag is MeetUpFragment -> {
                    setMeetupBackgroundToNextFragment(currentFrag, nextFragment)
                }

                currentFrag is UserProfileFragment -> {
                    setUserProfileBackgroundToNextFragment(currentFrag, nextFragment)
                }

                currentFrag is InfoMenuFragment -> {
                    setMeetupBackgroundFromInfoFragment(currentFrag, nextFragment)
                }

                currentFrag is ChatListFragment -> {
                    setChatlistBackgroundToNextFragment(currentFrag, nextFragment)
                }
            }
        }
    }

    /**
     * Each matching branch computes a fresh blur of the MeetUp view; if that view is gone,
     * calculateBlur returns null and the next fragment's background is left untouched.
     */
    private fun setMeetupBackgroundToNextFragment(
        currentFragment: Fragment,
        nextFragment: Fragment?
    ) {
        nextFragment?.let {
            when {
                nextFragment is PeopleFilterFragment -> {
                    calculateBlur(currentFragment)?.let { blur -> nextFragment.setBlurDrawable(blur) }
                }

                nextFragment is InfoMenuFragment -> {
                    calculateBlur(currentFragment)?.let { blur -> nextFragment.setBlurDrawable(blur) }
                }

                nextFragment is PersonalizationFragment -> {
                    calculateBlur(currentFragment)?.let { blur -> nextFragment.setBlurDrawable(blur) }
                }

                else -> {}
            }
        }
    }

    /**
     * Only an InfoMenuFragment opened from the chat list receives the blur; every other target is
     * ignored.
     */
    private fun setChatlistBackgroundToNextFragment(
        currentFragment: Fragment,
        nextFragment: Fragment?
    ) {
        nextFragment?.let {
            when {
                nextFragment is InfoMenuFragment -> {
                    calculateBlur(currentFragment)?.let { blur -> nextFragment.setBlurDrawable(blur) }
                }

                else -> {}
            }
        }
    }

    private fun setUserProfileBackgroundToNextFragment(
        currentFragment: Fragment,
        nextFragment: Fragment?
    ) {
        // The blur is built before the target type is checked, so it is computed on every
        // transition away from the profile whenever its view exists.
        val blur = currentFragment.view?.backgroundBlur(currentFragment.requireContext())

        nextFragment?.let {
            if (nextFragment is UserProfileGalleryFragment && blur != null) {
                nextFragment.setBlurDrawable(blur)
            }
        }
    }

    private fun setMeetupBackgroundFromInfoFragment(
        currentFragment: Fragment,
        nextFragment: Fragment?
    ) {
        // No new blur is made here: the Info view's current background drawable is handed over as
        // is.
        val background = currentFragment.view?.background

        nextFragment?.let {
            if (nextFragment is PeopleFilterFragment && background != null) {
                nextFragment.setBlurDrawable(background)
            }
        }
    }

    /**
     * Returns null when the fragment has no view; the safe call also keeps requireContext, which
     * throws for a detached fragment, from running in that case.
     */
    private fun calculateBlur(fragment: Fragment): Drawable? {
        return fragment.view?.backgroundBlur(
            fragment.requireContext()
        )
    }
}
