/*
 * Cicerone screen for the splash page; it takes no arguments and delegates fragment creation to
 * SplashFragment.newInstance.
 */
package com.synelin.weezchat.domain.navigation.screen.page

import androidx.fragment.app.Fragment
import com.synelin.weezchat.presentation.main.page.splash.SplashFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class SplashScreen : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return SplashFragment.newInstance()
    }
}
