package com.arellomobile.mvp

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.synelin.weezchat.presentation.main.MainActivity
import com.synelin.weezchat.presentation.main.`MainActivity$$PresentersBinder`
import com.synelin.weezchat.presentation.main.MainPresenter
import com.synelin.weezchat.presentation.main.`MainPresenter$$ViewStateProvider`
import com.synelin.weezchat.presentation.main.page.chat.UserChatFragment
import com.synelin.weezchat.presentation.main.page.chat.`UserChatFragment$$PresentersBinder`
import com.synelin.weezchat.presentation.main.page.chat.UserChatPresenter
import com.synelin.weezchat.presentation.main.page.chat.`UserChatPresenter$$ViewStateProvider`
import com.synelin.weezchat.presentation.main.page.chatlist.ChatListFragment
import com.synelin.weezchat.presentation.main.page.chatlist.`ChatListFragment$$PresentersBinder`
import com.synelin.weezchat.presentation.main.page.chatlist.ChatListPresenter
import com.synelin.weezchat.presentation.main.page.chatlist.`ChatListPresenter$$ViewStateProvider`
import com.synelin.weezchat.presentation.main.page.city.CityAutocompleteFragment
import com.synelin.weezchat.presentation.main.page.city.`CityAutocompleteFragment$$PresentersBinder`
import com.synelin.weezchat.presentation.main.page.city.CityAutocompletePresenter
import com.synelin.weezchat.presentation.main.page.city.`CityAutocompletePresenter$$ViewStateProvider`
import com.synelin.weezchat.presentation.main.page.forgotpassword.ForgotPasswordFragment
import com.synelin.weezchat.presentation.main.page.forgotpassword.`ForgotPasswordFragment$$PresentersBinder`
import com.synelin.weezchat.presentation.main.page.forgotpassword.ForgotPasswordPresenter
import com.synelin.weezchat.presentation.main.page.forgotpassword.`ForgotPasswordPresenter$$ViewStateProvider`
import com.synelin.weezchat.presentation.main.page.login.LoginFragment
import com.synelin.weezchat.presentation.main.page.login.`LoginFragment$$PresentersBinder`
import com.synelin.weezchat.presentation.main.page.login.LoginPresenter
import com.synelin.weezchat.presentation.main.page.login.`LoginPresenter$$ViewStateProvider`
import com.synelin.weezchat.presentation.main.page.meetup.MeetUpFragment
import com.synelin.weezchat.presentation.main.page.meetup.`MeetUpFragment$$PresentersBinder`
import com.synelin.weezchat.presentation.main.page.meetup.MeetUpPresenter
import com.synelin.weezchat.presentation.main.page.meetup.`MeetUpPresenter$$ViewStateProvider`
import com.synelin.weezchat.presentation.main.page.meetup.filters.PeopleFilterFragment
import com.synelin.weezchat.presentation.main.page.meetup.filters.`PeopleFilterFragment$$PresentersBinder`
import com.synelin.weezchat.presentation.main.page.meetup.filters.PeopleFilterPresenter
import com.synelin.weezchat.presentation.main.page.meetup.filters.`PeopleFilterPresenter$$ViewStateProvider`
import com.synelin.weezchat.presentation.main.page.meetup.info.InfoMenuFragment
import com.synelin.weezchat.presentation.main.page.meetup.info.`InfoMenuFragment$$PresentersBinder`
import com.synelin.weezchat.presentation.main.page.meetup.info.InfoMenuPresenter
import com.synelin.weezchat.presentation.main.page.meetup.info.`InfoMenuPresenter$$ViewStateProvider`
import com.synelin.weezchat.presentation.main.page.meetup.personalization.PersonalizationFragment
import com.synelin.weezchat.presentation.main.page.meetup.personalization.`PersonalizationFragment$$PresentersBinder`
import com.synelin.weezchat.presentation.main.page.meetup.personalization.PersonalizationPresenter
import com.synelin.weezchat.presentation.main.page.meetup.personalization.`PersonalizationPresenter$$ViewStateProvider`
import com.synelin.weezchat.presentation.main.page.myaccount.MyAccountFragment
import com.synelin.weezchat.presentation.main.page.myaccount.`MyAccountFragment$$PresentersBinder`
import com.synelin.weezchat.presentation.main.page.myaccount.MyAccountPresenter
import com.synelin.weezchat.presentation.main.page.myaccount.`MyAccountPresenter$$ViewStateProvider`
import com.synelin.weezchat.presentation.main.page.myaccount.hobbies.MyHobbiesFragment
import com.synelin.weezchat.presentation.main.page.myaccount.hobbies.`MyHobbiesFragment$$PresentersBinder`
import com.synelin.weezchat.presentation.main.page.myaccount.hobbies.MyHobbiesPresenter
import com.synelin.weezchat.presentation.main.page.myaccount.hobbies.`MyHobbiesPresenter$$ViewStateProvider`
import com.synelin.weezchat.presentation.main.page.myaccount.photos.MyPhotosFragment
import com.synelin.weezchat.presentation.main.page.myaccount.photos.`MyPhotosFragment$$PresentersBinder`
import com.synelin.weezchat.presentation.main.page.myaccount.photos.MyPhotosPresenter
import com.synelin.weezchat.presentation.main.page.myaccount.photos.`MyPhotosPresenter$$ViewStateProvider`
import com.synelin.weezchat.presentation.main.page.myaccount.profile.MyProfileFragment
import com.synelin.weezchat.presentation.main.page.myaccount.profile.`MyProfileFragment$$PresentersBinder`
import com.synelin.weezchat.presentation.main.page.myaccount.profile.MyProfilePresenter
import com.synelin.weezchat.presentation.main.page.myaccount.profile.`MyProfilePresenter$$ViewStateProvider`
import com.synelin.weezchat.presentation.main.page.registration.RegistrationFragment
import com.synelin.weezchat.presentation.main.page.registration.`RegistrationFragment$$PresentersBinder`
import com.synelin.weezchat.presentation.main.page.registration.RegistrationPresenter
import com.synelin.weezchat.presentation.main.page.registration.`RegistrationPresenter$$ViewStateProvider`
import com.synelin.weezchat.presentation.main.page.splash.SplashFragment
import com.synelin.weezchat.presentation.main.page.splash.`SplashFragment$$PresentersBinder`
import com.synelin.weezchat.presentation.main.page.splash.SplashPresenter
import com.synelin.weezchat.presentation.main.page.splash.`SplashPresenter$$ViewStateProvider`
import com.synelin.weezchat.presentation.main.page.userprofile.UserProfileFragment
import com.synelin.weezchat.presentation.main.page.userprofile.`UserProfileFragment$$PresentersBinder`
import com.synelin.weezchat.presentation.main.page.userprofile.UserProfilePresenter
import com.synelin.weezchat.presentation.main.page.userprofile.`UserProfilePresenter$$ViewStateProvider`
import com.synelin.weezchat.presentation.main.page.userprofile.gallery.UserProfileGalleryFragment
import com.synelin.weezchat.presentation.main.page.userprofile.gallery.`UserProfileGalleryFragment$$PresentersBinder`
import com.synelin.weezchat.presentation.main.page.userprofile.gallery.UserProfileGalleryPresenter
import com.synelin.weezchat.presentation.main.page.userprofile.gallery.`UserProfileGalleryPresenter$$ViewStateProvider`
import com.synelin.weezchat.presentation.main.page.welcome.WelcomeFragment
import com.synelin.weezchat.presentation.main.page.welcome.`WelcomeFragment$$PresentersBinder`
import com.synelin.weezchat.presentation.main.page.welcome.WelcomePresenter
import com.synelin.weezchat.presentation.main.page.welcome.`WelcomePresenter$$ViewStateProvider`
import com.synelin.weezchat.presentation.main.part.navbar.NavBarView
import com.synelin.weezchat.presentation.main.part.navbar.`NavBarView$$PresentersBinder`
import com.synelin.weezchat.presentation.main.part.navbar.NavBarViewPresenter
import com.synelin.weezchat.presentation.main.part.navbar.`NavBarViewPresenter$$ViewStateProvider`

/**
 * The lookup tables the Moxy runtime loads by this name: MvpProcessor creates one instance to
 * check that it exists, then calls the static methods below.
 */
class MoxyReflector {

    companion object {

        /**
         * Presenter class to the provider of its view state.
         */
        private val viewStateProviders: Map<Class<*>, ViewStateProvider> = hashMapOf(
            MainPresenter::class.java to `MainPresenter$$ViewStateProvider`(),
            UserChatPresenter::class.java to `UserChatPresenter$$ViewStateProvider`(),
            ChatListPresenter::class.java to `ChatListPresenter$$ViewStateProvider`(),
            CityAutocompletePresenter::class.java to `CityAutocompletePresenter$$ViewStateProvider`(),
            ForgotPasswordPresenter::class.java to `ForgotPasswordPresenter$$ViewStateProvider`(),
            LoginPresenter::class.java to `LoginPresenter$$ViewStateProvider`(),
            MeetUpPresenter::class.java to `MeetUpPresenter$$ViewStateProvider`(),
            PeopleFilterPresenter::class.java to `PeopleFilterPresenter$$ViewStateProvider`(),
            InfoMenuPresenter::class.java to `InfoMenuPresenter$$ViewStateProvider`(),
            PersonalizationPresenter::class.java to `PersonalizationPresenter$$ViewStateProvider`(),
            MyAccountPresenter::class.java to `MyAccountPresenter$$ViewStateProvider`(),
            MyHobbiesPresenter::class.java to `MyHobbiesPresenter$$ViewStateProvider`(),
            MyPhotosPresenter::class.java to `MyPhotosPresenter$$ViewStateProvider`(),
            MyProfilePresenter::class.java to `MyProfilePresenter$$ViewStateProvider`(),
            RegistrationPresenter::class.java to `RegistrationPresenter$$ViewStateProvider`(),
            SplashPresenter::class.java to `SplashPresenter$$ViewStateProvider`(),
            UserProfilePresenter::class.java to `UserProfilePresenter$$ViewStateProvider`(),
            UserProfileGalleryPresenter::class.java to `UserProfileGalleryPresenter$$ViewStateProvider`(),
            WelcomePresenter::class.java to `WelcomePresenter$$ViewStateProvider`(),
            NavBarViewPresenter::class.java to `NavBarViewPresenter$$ViewStateProvider`()
        )

        /**
         * Presenter holder class to its binders. MvpProcessor walks up from the holder's class and
         * takes the first list it finds.
         */
        private val presenterBinders: Map<Class<*>, List<Any>> = hashMapOf(
            MainActivity::class.java to listOf(`MainActivity$$PresentersBinder`()),
            UserChatFragment::class.java to listOf(`UserChatFragment$$PresentersBinder`()),
            ChatListFragment::class.java to listOf(`ChatListFragment$$PresentersBinder`()),
            CityAutocompleteFragment::class.java to listOf(`CityAutocompleteFragment$$PresentersBinder`()),
            ForgotPasswordFragment::class.java to listOf(`ForgotPasswordFragment$$PresentersBinder`()),
            LoginFragment::class.java to listOf(`LoginFragment$$PresentersBinder`()),
            MeetUpFragment::class.java to listOf(`MeetUpFragment$$PresentersBinder`()),
            PeopleFilterFragment::class.java to listOf(`PeopleFilterFragment$$PresentersBinder`()),
            InfoMenuFragment::class.java to listOf(`InfoMenuFragment$$PresentersBinder`()),
            PersonalizationFragment::class.java to listOf(`PersonalizationFragment$$PresentersBinder`()),
            MyAccountFragment::class.java to listOf(`MyAccountFragment$$PresentersBinder`()),
            MyHobbiesFragment::class.java to listOf(`MyHobbiesFragment$$PresentersBinder`()),
            MyPhotosFragment::class.java to listOf(`MyPhotosFragment$$PresentersBinder`()),
            MyProfileFragment::class.java to listOf(`MyProfileFragment$$PresentersBinder`()),
            RegistrationFragment::class.java to listOf(`RegistrationFragment$$PresentersBinder`()),
            SplashFragment::class.java to listOf(`SplashFragment$$PresentersBinder`()),
            UserProfileFragment::class.java to listOf(`UserProfileFragment$$PresentersBinder`()),
            UserProfileGalleryFragment::class.java to listOf(`UserProfileGalleryFragment$$PresentersBinder`()),
            WelcomeFragment::class.java to listOf(`WelcomeFragment$$PresentersBinder`()),
            NavBarView::class.java to listOf(`NavBarView$$PresentersBinder`())
        )

        /**
         * Every strategy named in a @StateStrategyType, one shared instance each.
         */
        private val strategies: Map<Class<*>, Any> = hashMapOf(
            AddToEndSingleStrategy::class.java to AddToEndSingleStrategy(),
            OneExecutionStateStrategy::class.java to OneExecutionStateStrategy(),
            SkipStrategy::class.java to SkipStrategy()
        )

        /**
         * A new view state for each call, or null for a presenter without one.
         */
        @JvmStatic
        fun getViewState(presenterClass: Class<*>): Any? =
            viewStateProviders[presenterClass]?.getViewState()

        @JvmStatic
        fun getPresenterBinders(delegated: Class<*>): List<Any>? = presenterBinders[delegated]

        @JvmStatic
        fun getStrategy(strategyClass: Class<*>): Any? = strategies[strategyClass]
    }
}
