package com.synelin.weezchat.domain.navigation.screen.page

import androidx.fragment.app.Fragment
import com.synelin.weezchat.presentation.main.page.meetup.MeetUpFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Takes no arguments. Every getFragment call goes through MeetUpFragment.newInstance.
 */
class MeetUpScreen : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return MeetUpFragment.newInstance()
    }
}
