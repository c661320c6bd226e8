/*
 * Cicerone screen for registration; it takes no arguments, and getFragment simply returns
 * RegistrationFragment.newInstance.
 */
package com.synelin.weezchat.domain.navigation.screen.page

import androidx.fragment.app.Fragment
import com.synelin.weezchat.presentation.main.page.registration.RegistrationFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class RegistrationScreen : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return RegistrationFragment.newInstance()
    }
}
