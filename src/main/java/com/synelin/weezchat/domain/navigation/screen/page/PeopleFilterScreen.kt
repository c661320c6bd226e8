/*
 * Cicerone screen for the people filter; it takes no arguments and delegates fragment creation to
 * PeopleFilterFragment.newInstance.
 */
package com.synelin.weezchat.domain.navigation.screen.page

import androidx.fragment.app.Fragment
import com.synelin.weezchat.presentation.main.page.meetup.filters.PeopleFilterFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class PeopleFilterScreen : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return PeopleFilterFragment.newInstance()
    }
}
