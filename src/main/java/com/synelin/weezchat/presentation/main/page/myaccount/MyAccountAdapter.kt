/*
 * Supplies the three account pages to a ViewPager. Each position maps to a builder that creates a
 * new fragment, and the order of the builders fixes which page sits at which index.
 */
package com.synelin.weezchat.presentation.main.page.myaccount

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.synelin.weezchat.presentation.main.page.myaccount.hobbies.MyHobbiesFragment
import com.synelin.weezchat.presentation.main.page.myaccount.photos.MyPhotosFragment
import com.synelin.weezchat.presentation.main.page.myaccount.profile.MyProfileFragment

private typealias Builder<T> = () -> T

class MyAccountAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    private val fragmentProducers = listOf<Builder<Fragment>>(
        { MyProfileFragment.newInstance() },
        { MyPhotosFragment.newInstance() },
        { MyHobbiesFragment.newInstance() }
    )

    override fun getItem(position: Int): Fragment {
        // Builds a new fragment on every call. A position outside 0..2 throws
        // IndexOutOfBoundsException from the list lookup.
        return fragmentProducers[position]()
    }

    override fun getCount(): Int {
        return fragmentProducers.size
    }

}
