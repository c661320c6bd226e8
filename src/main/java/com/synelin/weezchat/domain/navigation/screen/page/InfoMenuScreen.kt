/*
 * Cicerone screen for the info menu; it takes no arguments and delegates fragment creation to
 * InfoMenuFragment.newInstance.
 */
package com.synelin.weezchat.domain.navigation.screen.page

import androidx.fragment.app.Fragment
import com.synelin.weezchat.presentation.main.page.meetup.info.InfoMenuFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class InfoMenuScreen : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return InfoMenuFragment.newInstance()
    }
}
