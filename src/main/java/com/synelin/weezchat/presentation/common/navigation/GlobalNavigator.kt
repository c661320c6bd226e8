/*
 * Navigator that only switches activities, so any screen that needs a fragment fails in
 * createFragment.
 */
package com.synelin.weezchat.presentation.common.navigation

import androidx.fragment.app.Fragment
import com.synelin.weezchat.presentation.common.android.BaseActivity
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import ru.terrakok.cicerone.android.support.SupportAppScreen

class GlobalNavigator(private val activity: BaseActivity) :
    SupportAppNavigator(activity, -1) {

    override fun createFragment(screen: SupportAppScreen?): Fragment {
        // This is an Error, not an Exception, so catch blocks for Exception will not stop it.
        throw Error("Global Navigator switches Activities only")
    }

}
