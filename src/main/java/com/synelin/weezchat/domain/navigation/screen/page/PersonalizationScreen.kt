/*
 * Cicerone screen for personalization settings; it takes no arguments and delegates fragment
 * creation to PersonalizationFragment.newInstance.
 */
package com.synelin.weezchat.domain.navigation.screen.page

import androidx.fragment.app.Fragment
import com.synelin.weezchat.presentation.main.page.meetup.personalization.PersonalizationFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class PersonalizationScreen : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return PersonalizationFragment.newInstance()
    }
}
