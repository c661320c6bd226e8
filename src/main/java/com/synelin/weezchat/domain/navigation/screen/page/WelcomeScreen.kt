/*
 * Cicerone screen for the welcome page; it takes no arguments and delegates fragment creation to
 * WelcomeFragment.newInstance.
 */
package com.synelin.weezchat.domain.navigation.screen.page

import androidx.fragment.app.Fragment
import com.synelin.weezchat.presentation.main.page.welcome.WelcomeFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class WelcomeScreen : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return WelcomeFragment.newInstance()
    }
}
