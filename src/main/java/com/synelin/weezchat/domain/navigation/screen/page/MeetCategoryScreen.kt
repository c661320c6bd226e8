package com.synelin.weezchat.domain.navigation.screen.page

import androidx.fragment.app.Fragment
import com.synelin.weezchat.presentation.main.page.meetup.MeetUpFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Despite the class name, this screen builds a MeetUpFragment rather than a category fragment.
 */
class MeetCategoryScreen : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return MeetUpFragment.newInstance()
    }
}
