/*
 * Cicerone screen for login; it takes no arguments and delegates fragment creation to
 * LoginFragment.newInstance.
 */
package com.synelin.weezchat.domain.navigation.screen.page

import androidx.fragment.app.Fragment
import com.synelin.weezchat.presentation.main.page.login.LoginFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class LoginScreen : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return LoginFragment.newInstance()
    }
}
