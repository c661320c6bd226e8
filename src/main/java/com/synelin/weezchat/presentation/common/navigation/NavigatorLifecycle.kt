/*
 * Binds navigators to the activity's resume and pause cycle. onResume gives the global navigator
 * to the router and installs the local one, and onPause undoes both.
 */
package com.synelin.weezchat.presentation.common.navigation

import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.presentation.common.android.BaseActivity

class NavigatorLifecycle(
    baseActivity: BaseActivity,
    private val globalRouter: GlobalRouter
) {

    private val globalNavigator = GlobalNavigator(baseActivity)
    /**
     * Null when the activity is not a NavigatorProvider, in which case the local install and
     * release steps are skipped.
     */
    private val navigatorProvider = baseActivity as? NavigatorProvider

    fun onResume() {
        globalRouter.setNavigator(globalNavigator)
        navigatorProvider?.onInstallNavigator()
    }

    fun onPause() {
        globalRouter.removeNavigator()
        navigatorProvider?.onReleaseNavigator()
    }
}
