/*
 * Shows a swipeable gallery of avatar strings with previous and next arrow buttons and a close
 * button. newInstance puts the list in the fragment arguments, and onViewCreated reads it back,
 * gives it to a UserProfileImageAdapter that also receives glide, and attaches that adapter to the
 * ViewPager. With two or more avatars, a page-change listener sets the arrows at the first and
 * last pages, and the click handlers swap their roles by layout direction. With zero or one
 * avatar, both arrows are hidden. Closing goes through the presenter, which the framework obtains
 * from providePresenter.
 */
package com.synelin.weezchat.presentation.main.page.userprofile.gallery

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.synelin.weezchat.R
import com.synelin.weezchat.presentation.common.android.BaseFragment
import com.synelin.weezchat.presentation.common.android.inflater.Layout
import com.synelin.weezchat.presentation.common.ext.hide
import com.synelin.weezchat.presentation.common.ext.isLtR
import com.synelin.weezchat.presentation.common.ext.show
import com.synelin.weezchat.presentation.di.DI
import kotlinx.android.synthetic.main.fragment_user_profile_gallery.*

@Layout(contentId = R.layout.fragment_user_profile_gallery)
class UserProfileGalleryFragment : BaseFragment(), UserProfileGalleryView {
    companion object {
        /**
         * Bundle key shared by newInstance, which writes the list, and onViewCreated, which reads
         * it.
         */
        private const val AVATARS = "avatars"

        @JvmStatic
        fun newInstance(avatars: ArrayList<String>): UserProfileGalleryFragment {
            return UserProfileGalleryFragment().apply {
                arguments = Bundle().apply {
                    // putStringArrayList only takes an ArrayList, which is why newInstance asks
                    // for ArrayList rather than List.
                    putStringArrayList(AVATARS, avatars)
                }
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: UserProfileGalleryPresenter

    @ProvidePresenter
    fun providePresenter(): UserProfileGalleryPresenter {
        // The session scope builds the presenter with the three dependencies its constructor asks
        // for.
        return DI.sessionScope.getInstance(UserProfileGalleryPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or the list are missing, an empty list is used, so the adapter gets no
        // pages and both arrows are hidden.
        val avatars: List<String> = arguments?.getStringArrayList(AVATARS) ?: emptyList()
        val adapter = UserProfileImageAdapter(avatars, glide)
        userProfileGalleryViewPager.adapter = adapter
        val singletonAvatar = avatars.singleOrNull()
        // singleOrNull is null both for an empty list and for two or more items, so the isEmpty
        // check limits this branch to two or more; one avatar gives a non-null value and falls to
        // the else branch.
        if (singletonAvatar == null && !avatars.isEmpty()) {
            // The direction is read once here, so the listener and click handlers below keep the
            // value from view creation.
            val isLtr = view.isLtR()
            userProfileGalleryViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Branches are tested in order: with 3 avatars, lastIndex is 2, page 0 shows
                    // only the forward arrow, page 2 only the back arrow, and page 1 falls to else
                    // and shows both.
                    when (position) {
                        0 -> {
                            userProfileGalleryLeft.show(!isLtr)
                            userProfileGalleryRight.show(isLtr)
                        }
                        avatars.lastIndex -> {
                            userProfileGalleryLeft.show(isLtr)
                            userProfileGalleryRight.show(!isLtr)
                        }
                        else -> {
                            userProfileGalleryLeft.show()
                            userProfileGalleryRight.show()
                        }
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }
            })
            // In right-to-left layouts the left button moves forward and the right one back
            if (isLtr) {
                userProfileGalleryLeft.setOnClickListener {
                    hideKeyboard()
                    onPreviousButtonClicked()
                }
                userProfileGalleryRight.setOnClickListener {
                    hideKeyboard()
                    onNextButtonClicked(avatars.lastIndex)
                }
            } else {
                userProfileGalleryLeft.setOnClickListener {
                    hideKeyboard()
                    onNextButtonClicked(avatars.lastIndex)
                }
                userProfileGalleryRight.setOnClickListener {
                    hideKeyboard()
                    onPreviousButtonClicked()
                }
            }
            // Selecting the page that is already current does not fire onPageSelected, so the
            // first-page arrow state is set directly below.
            userProfileGalleryViewPager.setCurrentItem(0)
            userProfileGalleryLeft.show(!isLtr)
            userProfileGalleryRight.show(isLtr)
        } else {
            userProfileGalleryLeft.hide()
            userProfileGalleryRight.hide()
        }
        // Closing leaves the screen through the presenter's router call rather than in the
        // fragment itself.
        userProfileGalleryCloseButton.setOnClickListener {
            hideKeyboard()
            presenter.onBackButtonClicked()
        }
    }

    internal fun onPreviousButtonClicked() {
        // Stops at index 0, so a back tap on the first page does nothing.
        if (userProfileGalleryViewPager.currentItem != 0) {
            userProfileGalleryViewPager.setCurrentItem(userProfileGalleryViewPager.currentItem - 1)
        }
    }

    internal fun onNextButtonClicked(lastIndex: Int) {
        // lastIndex comes from the avatar list; with 3 avatars, a tap while on item 2 does
        // nothing.
        if (userProfileGalleryViewPager.currentItem != lastIndex) {
            userProfileGalleryViewPager.setCurrentItem(userProfileGalleryViewPager.currentItem + 1)
        }
    }
}
