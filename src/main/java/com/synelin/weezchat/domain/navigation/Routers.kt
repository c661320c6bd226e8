/*
 * Builds one router per navigation flow, each over its own Cicerone instance, so global and main
 * navigation keep separate navigator holders; each is created on first access and then reused.
 */
package com.synelin.weezchat.domain.navigation

import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter

import ru.terrakok.cicerone.Cicerone

class Routers(private val screens: Screens) {
    val global: GlobalRouter by lazy {
        val cicerone = Cicerone.create()
        GlobalRouter(cicerone, screens)
    }

    val main: MainRouter by lazy {
        val cicerone = Cicerone.create()
        MainRouter(cicerone, screens)
    }
}
