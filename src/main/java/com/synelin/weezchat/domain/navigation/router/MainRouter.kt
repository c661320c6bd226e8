/*
 * Drives navigation inside the main flow by turning each request into one Cicerone command on a
 * screen taken from Screens. The startFrom methods reset the whole stack with newRootScreen or
 * newRootChain, the open methods push a screen with navigateTo, replaceWithPeopleFilters swaps
 * only the top screen, and backToMeetings pops. Chat screens are built per call, and the
 * fromProfile flag is what separates openUserChatFromProfile from openUserChatByUserId.
 */
package com.synelin.weezchat.domain.navigation.router

import com.synelin.weezchat.domain.dto.common.GenderDto
import com.synelin.weezchat.domain.navigation.Screens
import com.synelin.weezchat.presentation.main.page.city.CityAutocompleteFragment

import java.util.ArrayList

import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Router

class MainRouter(
    cicerone: Cicerone<Router>,
    private val screens: Screens
) : BaseRouter(cicerone) {

    // Splash
    fun startFromSplash() {
        router.newRootScreen(screens.splashScreen)
    }

    // On boarding
    fun startFromWelcome() {
        router.newRootScreen(screens.welcomeScreen)
    }

    fun startFromLogin() {
        router.newRootScreen(screens.loginScreen)
    }

    // Authorization
    fun startFromMeetings() {
        router.newRootScreen(screens.meetUpScreen)
    }

    fun startFromWelcomeThenLogin() {
        // Clears the stack and makes welcome the root with login on top, so going back from login
        // returns to welcome rather than leaving the flow.
        router.newRootChain(
            screens.welcomeScreen,
            screens.loginScreen
        )
    }

    fun startFromWelcomeThenRegister() {
        // Same as the login chain, but with registration on top of welcome.
        router.newRootChain(
            screens.welcomeScreen,
            screens.registrationScreen
        )
    }

    fun openLogin() {
        router.navigateTo(screens.loginScreen)
    }

    fun openForgotPassword() {
        router.navigateTo(screens.forgotPasswordScreen)
    }

    fun openRegistration() {
        router.navigateTo(screens.registrationScreen)
    }

    fun openPersonalisation() {
        router.navigateTo(screens.personalizationScreen)
    }

    // Profile
    fun openPeopleFilters() {
        router.navigateTo(screens.peopleFilterScreen)
    }

    fun replaceWithPeopleFilters() {
        // Replaces the current screen, so back goes to the screen that was below it, not to the
        // one being replaced.
        router.replaceScreen(screens.peopleFilterScreen)
    }

    fun openUserProfile(id: Long) {
        router.navigateTo(screens.userProfileScreen(id))
    }

    fun openUserProfileGallery(avatars: ArrayList<String>) {
        router.navigateTo(screens.userProfileGalleryScreen(avatars))
    }

    fun openUserChatFromProfile(id: Long, userName: String, userAvatar: String?, userGender: GenderDto) {
        router.navigateTo(screens.chatScreen(id, userName, userAvatar, userGender, true))
    }

    fun openUserChatByUserId(id: Long, userName: String, userAvatar: String?, userGender: GenderDto) {
        router.navigateTo(screens.chatScreen(id, userName, userAvatar, userGender, false))
    }

    // Push
    fun openChatFromPush(interlocutorId: Long) {
        // A push supplies only the interlocutor id, so name, avatar and gender are null and
        // fromProfile is false.
        router.navigateTo(screens.chatScreen(interlocutorId, null, null, null, false))
    }

    // Chats
    fun openChatList() {
        router.navigateTo(screens.chatListScreen)
    }

    // Settings
    fun openAccountScreen() {
        router.navigateTo(screens.myAccountScreen)
    }

    fun openPhotosScreen() {
        // Pushes the separate account screen instance built with argument 1, not myAccountScreen.
        router.navigateTo(screens.myPhotosScreen)
    }

    // City Screen
    fun openCityAutocomplete(screenType: CityAutocompleteFragment.ScreenType, initialSearch: String) {
        router.navigateTo(screens.cityAutocompleteScreen(screenType, initialSearch))
    }

    // Webview Screen
    fun openWebviewScreen(link: String) {
        router.navigateTo(screens.webviewScreen(link))
    }

    // Info Menu Screen
    fun openInfoMenuScreen() {
        router.navigateTo(screens.infoMenuScreen)
    }

    fun backToMeetings() {
        // Pops screens back to the meet-up screen instead of opening a new copy of it.
        router.backTo(screens.meetUpScreen)
    }
}
