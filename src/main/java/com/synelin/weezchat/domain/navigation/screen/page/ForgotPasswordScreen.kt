/*
 * Cicerone screen for password recovery; it takes no arguments, and getFragment simply returns
 * ForgotPasswordFragment.newInstance.
 */
package com.synelin.weezchat.domain.navigation.screen.page

import androidx.fragment.app.Fragment
import com.synelin.weezchat.presentation.main.page.forgotpassword.ForgotPasswordFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class ForgotPasswordScreen : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return ForgotPasswordFragment.newInstance()
    }
}
