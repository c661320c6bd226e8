/*
 * Wires the meet-up area: the meet-up and filter models, a pagination helper, user list and
 * profile APIs, localization, authentication and logout, billing and start-up state. Most types
 * become one instance per scope, while the filter model and RxHelper are objects created with the
 * module. The filter model doubles as the city autocomplete result receiver. ErrorHandler is
 * rebound to SessionErrorHandler, so lookups in a scope that installs this module get the session
 * variant before any parent binding such as the application's BaseErrorHandler.
 */
package com.synelin.weezchat.presentation.di.module

import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.data.network.api.AuthApi
import com.synelin.weezchat.data.network.api.BillingApi
import com.synelin.weezchat.data.network.api.ServerBillingApi
import com.synelin.weezchat.data.network.api.UserListApi
import com.synelin.weezchat.data.network.api.UserProfileApi
import com.synelin.weezchat.data.repository.AuthApiRepository
import com.synelin.weezchat.data.repository.BillingApiRepository
import com.synelin.weezchat.data.repository.LocalizationApiRepository
import com.synelin.weezchat.data.repository.UserListApiRepository
import com.synelin.weezchat.data.repository.UserProfileApiRepository
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.handlers.SessionErrorHandler
import com.synelin.weezchat.domain.interactor.LogoutInteractor
import com.synelin.weezchat.domain.interactor.billing.BillingInteractor
import com.synelin.weezchat.domain.interactor.cities.CityAutocompleteInteractor
import com.synelin.weezchat.domain.model.AppStartModel
import com.synelin.weezchat.domain.model.BillingModel
import com.synelin.weezchat.domain.model.view.meetup.MeetUpModel
import com.synelin.weezchat.domain.model.view.meetup.PeopleFilterModel
import com.synelin.weezchat.domain.repository.AuthRepository
import com.synelin.weezchat.domain.repository.BillingRepository
import com.synelin.weezchat.domain.repository.LocalizationRepository
import com.synelin.weezchat.domain.repository.UserListRepository
import com.synelin.weezchat.domain.repository.UserProfileRepository
import com.synelin.weezchat.presentation.di.provider.api.AuthApiProvider
import com.synelin.weezchat.presentation.di.provider.api.BillingApiProvider
import com.synelin.weezchat.presentation.di.provider.api.ServerBillingApiProvider
import com.synelin.weezchat.presentation.di.provider.api.UserListApiProvider
import com.synelin.weezchat.presentation.di.provider.api.UserProfileApiProvider
import toothpick.config.Module

class MeetUpModule : Module() {

    init {
        bind(MeetUpModel::class.java)
            .singletonInScope()

        bind(ErrorHandler::class.java)
            .to(SessionErrorHandler::class.java)
            .singletonInScope()

        // The String and RxHelper bindings share the name UsersNearBy_pagination but differ in
        // type, so they are separate keys. The string's value is the same text as its name.
        bind(String::class.java)
            .withName("UsersNearBy_pagination")
            .toInstance("UsersNearBy_pagination")

        // One RxHelper is created with the module, so every class that injects it under this name
        // shares that single helper.
        bind(RxHelper::class.java)
            .withName("UsersNearBy_pagination")
            .toInstance(RxHelper())

        bind(UserListApi::class.java)
            .toProvider(UserListApiProvider::class.java)
            .singletonInScope()

        bind(UserProfileApi::class.java)
            .toProvider(UserProfileApiProvider::class.java)
            .singletonInScope()

        bind(UserListRepository::class.java)
            .to(UserListApiRepository::class.java)
            .singletonInScope()

        bind(UserProfileRepository::class.java)
            .to(UserProfileApiRepository::class.java)
            .singletonInScope()

        // This follows the profile model's pattern. The also block registers the filter model as
        // CityResultReceiver before toInstance finishes, so city autocomplete results in this
        // scope go to this same filter model.
        bind(PeopleFilterModel::class.java)
            .toInstance(PeopleFilterModel().also {
                bind(CityAutocompleteInteractor.CityResultReceiver::class.java).toInstance(it)
            })

        bind(LocalizationRepository::class.java).to(LocalizationApiRepository::class.java)
            .singletonInScope()

        bind(AuthApi::class.java).toProvider(AuthApiProvider::class.java)
        bind(AuthRepository::class.java).to(AuthApiRepository::class.java).singletonInScope()

        bind(LogoutInteractor::class.java).singletonInScope()

        // Among the billing bindings, only ServerBillingApi, BillingInteractor and BillingModel
        // are marked singletonInScope. BillingApi and BillingRepository are not.
        bind(ServerBillingApi::class.java).toProvider(ServerBillingApiProvider::class.java)
            .singletonInScope()
        bind(BillingApi::class.java).toProvider(BillingApiProvider::class.java)
        bind(BillingRepository::class.java).to(BillingApiRepository::class.java)
        bind(BillingInteractor::class.java).singletonInScope()

        bind(BillingModel::class.java).singletonInScope()
        bind(AppStartModel::class.java).singletonInScope()
    }

}
