/*
 * Top-level router; its one action replaces the current screen with the main root screen instead
 * of pushing it.
 */
package com.synelin.weezchat.domain.navigation.router

import com.synelin.weezchat.domain.navigation.Screens

import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Router

class GlobalRouter(
    cicerone: Cicerone<Router>,
    private val screens: Screens
) : BaseRouter(cicerone) {

    fun startFromMain() {
        router.replaceScreen(screens.mainRootScreen)
    }
}
