/*
 * Hosts the account screen: a ViewPager over MyAccountAdapter's three pages, with top icons,
 * cancel, logout and a central button. Page changes from swipes, icon taps or openPage go through
 * onPageSelected to the presenter and to activateTopIcon. A DI scope is installed in onCreate and
 * closed in onDestroy, and the presenter is taken from it. Central button presses are forwarded to
 * the current page fragment if it listens for them.
 */
package com.synelin.weezchat.presentation.main.page.myaccount

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.synelin.weezchat.R
import com.synelin.weezchat.presentation.common.android.BaseFragment
import com.synelin.weezchat.presentation.common.android.inflater.Layout
import com.synelin.weezchat.presentation.di.DI
import com.synelin.weezchat.presentation.di.ScopeInitializer
import kotlinx.android.synthetic.main.fragment_my_account.*

@Layout(R.layout.fragment_my_account)
class MyAccountFragment : BaseFragment(), MyAccountView {

    companion object {
        /** Page number that shown user profile */
        const val PROFILE_PAGE_POS = 0
        /** Page number that shown user photos */
        const val PHOTO_PAGE_POS = 1
        /** Page number that shown user hobbies */
        const val HOBBIES_PAGE_POS = 2

        /**
         * The start page is stored in the arguments and read back in onViewCreated, so
         * newInstance(PHOTO_PAGE_POS) opens on photos.
         */
        fun newInstance(pageNum: Int = 0): MyAccountFragment {
            val fragment = MyAccountFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_START_PAGE_NUM, pageNum)
            fragment.arguments = bundle
            return fragment
        }

        private const val KEY_START_PAGE_NUM = "myaccount.page.start"
    }

    // Implemented by page fragments that react to the central button. Pages without it ignore the
    // press.
    interface CentralButtonListener {
        fun onCentralButtonPressed()
    }

    @InjectPresenter
    lateinit var presenter: MyAccountPresenter

    @ProvidePresenter
    fun providePresenter(): MyAccountPresenter {
        return DI.myAccountScope.getInstance(MyAccountPresenter::class.java)
    }

    private lateinit var scopeInitializer: ScopeInitializer
    // Resolves to scopeInitializer on first read, which happens in onDestroy after onCreate has
    // assigned it.
    private val lazyScope by lazy { scopeInitializer }

    lateinit var adapter: MyAccountAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope is installed ahead of super.onCreate so it exists before the base class's
        // creation steps, which may call providePresenter to get a presenter from
        // DI.myAccountScope.
        scopeInitializer = MyAccountScopeInitializer().also(ScopeInitializer::install)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        lazyScope.close()
    }

    override fun openPage(page: Int) {
        viewPager.setCurrentItem(page, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = MyAccountAdapter(childFragmentManager)

        // With three pages, a limit of 2 keeps all page fragments created whatever the current
        // page, so none are rebuilt while swiping.
        viewPager.offscreenPageLimit = 2
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}

            // Fires on each change of page, including the start-page jump below when it moves off
            // page 0.
            override fun onPageSelected(position: Int) {
                presenter.onPageOpened(position)
                activateTopIcon(position)
            }
        })

        viewPager.adapter = adapter

        // Buttons listener
        run {
            val setupPageOnClick = { iconView: View, pageNum: Int ->
                iconView.setOnClickListener {
                    hideKeyboard()
                    viewPager.setCurrentItem(pageNum, true)
                }
            }
            setupPageOnClick(profileIcon, PROFILE_PAGE_POS)
            setupPageOnClick(photoIcon, PHOTO_PAGE_POS)
            setupPageOnClick(hobbiesIcon, HOBBIES_PAGE_POS)
        }

        // Null arguments or a missing key both give page 0. This jump is not animated, unlike icon
        // taps and openPage.
        viewPager.setCurrentItem(arguments?.getInt(KEY_START_PAGE_NUM) ?: 0)
        // onPageSelected does not fire when the start page is already current, page 0, so icons
        // and presenter are updated here for it alone.
        if (viewPager.currentItem == 0) {
            activateTopIcon(viewPager.currentItem)
            presenter.onPageOpened(viewPager.currentItem)
        }

        cancelButton.setOnClickListener {
            hideKeyboard()
            presenter.back()
        }
        logoutButton.setOnClickListener {
            hideKeyboard()
            presenter.logout()
        }

        // Listener of the central button
        run {
            // FragmentPagerAdapter tags its pages as "android:switcher:<pager id>:<position>"
            val getPage = { pageNum: Int -> childFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:$pageNum") }
            centralButton.setOnClickListener {
                hideKeyboard()
                // Only the current page gets the press. A page that is not found by its tag, or
                // does not implement CentralButtonListener, leaves it unhandled.
                val fragment = getPage(viewPager.currentItem)
                (fragment as? MyAccountFragment.CentralButtonListener)?.onCentralButtonPressed()
            }
        }
    }

    // Activates exactly one icon for positions 0 to 2. For example, position 1 lights only
    // photoIcon and shows the photo-add image, while any other position leaves all icons off.
    private fun activateTopIcon(position: Int) {
        profileIcon.isActivated = position == PROFILE_PAGE_POS
        photoIcon.isActivated = position == PHOTO_PAGE_POS
        hobbiesIcon.isActivated = position == HOBBIES_PAGE_POS

        if (position == PHOTO_PAGE_POS) {
            centralButton.setImageResource(R.drawable.ic_photo_add)
        } else {
            centralButton.setImageResource(R.drawable.ic_check)
        }
    }

}
