/*
 * Cicerone screen for city autocomplete; it passes the chosen fragment screen type and the
 * starting search text to CityAutocompleteFragment.newInstance.
 */
package com.synelin.weezchat.domain.navigation.screen.page

import androidx.fragment.app.Fragment
import com.synelin.weezchat.presentation.main.page.city.CityAutocompleteFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Both constructor values are public vals, so code holding this screen can read them back.
 */
class CityAutocompleteScreen(
    val screenType: CityAutocompleteFragment.ScreenType,
    val initialSearch: String
) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        return CityAutocompleteFragment.newInstance(screenType, initialSearch)
    }
}
