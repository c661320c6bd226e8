/*
 * Supplies the screen objects that the routers hand to Cicerone. Screens without arguments are
 * created once as properties, and the same instance is reused on every navigation. Screens that
 * carry data, such as a user id, an avatar list, chat details or a link, are built fresh by a
 * function on each call.
 */
package com.synelin.weezchat.domain.navigation

import com.synelin.weezchat.domain.dto.common.GenderDto
import com.synelin.weezchat.domain.navigation.screen.page.ChatListScreen
import com.synelin.weezchat.domain.navigation.screen.page.ChatScreen
import com.synelin.weezchat.domain.navigation.screen.page.CityAutocompleteScreen
import com.synelin.weezchat.domain.navigation.screen.page.ForgotPasswordScreen
import com.synelin.weezchat.domain.navigation.screen.page.InfoMenuScreen
import com.synelin.weezchat.domain.navigation.screen.page.LoginScreen
import com.synelin.weezchat.domain.navigation.screen.page.MeetUpScreen
import com.synelin.weezchat.domain.navigation.screen.page.MyAccountScreen
import com.synelin.weezchat.domain.navigation.screen.page.PeopleFilterScreen
import com.synelin.weezchat.domain.navigation.screen.page.PersonalizationScreen
import com.synelin.weezchat.domain.navigation.screen.page.RegistrationScreen
import com.synelin.weezchat.domain.navigation.screen.page.SplashScreen
import com.synelin.weezchat.domain.navigation.screen.page.UserProfileGalleryScreen
import com.synelin.weezchat.domain.navigation.screen.page.UserProfileScreen
import com.synelin.weezchat.domain.navigation.screen.page.WebviewScreen
import com.synelin.weezchat.domain.navigation.screen.page.WelcomeScreen
import com.synelin.weezchat.domain.navigation.screen.root.MainRootScreen
import com.synelin.weezchat.presentation.main.page.city.CityAutocompleteFragment

import java.util.ArrayList

class Screens {
    val mainRootScreen = MainRootScreen()
    val splashScreen = SplashScreen()
    val welcomeScreen = WelcomeScreen()
    val loginScreen = LoginScreen()
    val registrationScreen = RegistrationScreen()
    val forgotPasswordScreen = ForgotPasswordScreen()
    val meetUpScreen = MeetUpScreen()
    val peopleFilterScreen = PeopleFilterScreen()
    val personalizationScreen = PersonalizationScreen()
    /**
     * Each call makes a new profile screen for the given id.
     */
    fun userProfileScreen(id: Long) = UserProfileScreen(id)
    fun userProfileGalleryScreen(avatars: ArrayList<String>) = UserProfileGalleryScreen(avatars)
    /**
     * Every argument is forwarded unchanged; name, avatar and gender may be null, as when a chat
     * is opened from a push with only an id, and MainRouter sets fromProfile to true only when the
     * chat is opened from a profile.
     */
    fun chatScreen(userId: Long, userName: String?, userAvatar: String?, userGender: GenderDto?, fromProfile: Boolean) = ChatScreen(userId, userName, userAvatar, userGender, fromProfile)
    val chatListScreen = ChatListScreen()
    val myAccountScreen = MyAccountScreen()
    /**
     * A second MyAccountScreen instance built with the argument 1, kept apart from myAccountScreen
     * so the router can open it on its own.
     */
    val myPhotosScreen = MyAccountScreen(1)
    /**
     * The screen type enum is declared on the fragment itself, and the initial search text is
     * passed through as given.
     */
    fun cityAutocompleteScreen(screenType: CityAutocompleteFragment.ScreenType, initialSearch: String) = CityAutocompleteScreen(screenType, initialSearch)
    fun webviewScreen(link: String) = WebviewScreen(link)
    val infoMenuScreen = InfoMenuScreen()
}
