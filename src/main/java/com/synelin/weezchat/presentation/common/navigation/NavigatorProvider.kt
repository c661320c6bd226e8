package com.synelin.weezchat.presentation.common.navigation

/**
 * NavigatorLifecycle calls these on resume and pause, after setting or removing the global
 * navigator.
 */
interface NavigatorProvider {

    /**
     * Install local navigator.
     */
    fun onInstallNavigator()

    /**
     * Release local navigator.
     */
    fun onReleaseNavigator()
}
