/*
 * Cicerone screen for the account page; it passes a page number to MyAccountFragment.newInstance.
 */
package com.synelin.weezchat.domain.navigation.screen.page

import androidx.fragment.app.Fragment
import com.synelin.weezchat.presentation.main.page.myaccount.MyAccountFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * When pageNum is left out, it defaults to 0, so MyAccountScreen() passes 0 through.
 */
class MyAccountScreen(private val pageNum: Int = 0) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return MyAccountFragment.newInstance(pageNum)
    }
}
