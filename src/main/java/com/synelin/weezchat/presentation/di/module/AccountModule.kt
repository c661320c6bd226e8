/*
 * Supplies the dependencies for the account screens: model objects created once with the module,
 * repository interfaces mapped to their API implementations, and API objects built by provider
 * classes. The profile model is also registered as the city autocomplete result receiver, so
 * results that CityAutocompleteInteractor delivers in this scope reach the same object the profile
 * screens are injected with.
 */
package com.synelin.weezchat.presentation.di.module

import com.synelin.weezchat.data.network.api.MediaApi
import com.synelin.weezchat.data.network.api.UserProfileApi
import com.synelin.weezchat.data.repository.LocalizationApiRepository
import com.synelin.weezchat.data.repository.MediaApiRepository
import com.synelin.weezchat.data.repository.UserProfileApiRepository
import com.synelin.weezchat.domain.interactor.cities.CityAutocompleteInteractor
import com.synelin.weezchat.domain.model.view.myaccount.MyAccountModel
import com.synelin.weezchat.domain.model.view.myaccount.MyHobbiesModel
import com.synelin.weezchat.domain.model.view.myaccount.MyPhotosModel
import com.synelin.weezchat.domain.model.view.myaccount.MyProfileModel
import com.synelin.weezchat.domain.repository.LocalizationRepository
import com.synelin.weezchat.domain.repository.MediaRepository
import com.synelin.weezchat.domain.repository.UserProfileRepository
import com.synelin.weezchat.presentation.di.provider.api.MediaApiProvider
import com.synelin.weezchat.presentation.di.provider.api.UserProfileApiProvider
import toothpick.config.Module

class AccountModule : Module() {

    init {
        // toInstance binds the object created right here, so every injection of MyAccountModel in
        // this scope gets this one instance for as long as the module lives.
        bind(MyAccountModel::class.java).toInstance(MyAccountModel())
        // The also block runs before toInstance returns and registers the same object under
        // CityResultReceiver. This compiles only because MyProfileModel is a CityResultReceiver,
        // and without it no receiver would be bound here for the interactor.
        bind(MyProfileModel::class.java).toInstance(MyProfileModel().also { myProfileModel ->
            bind(CityAutocompleteInteractor.CityResultReceiver::class.java)
                .toInstance(myProfileModel)
        })
        bind(LocalizationRepository::class.java).to(LocalizationApiRepository::class.java)
            .singletonInScope()
        bind(MyPhotosModel::class.java).toInstance(MyPhotosModel())
        bind(MyHobbiesModel::class.java).toInstance(MyHobbiesModel())
        bind(UserProfileApi::class.java).toProvider(UserProfileApiProvider::class.java)
            .singletonInScope()
        bind(UserProfileRepository::class.java).to(UserProfileApiRepository::class.java)
            .singletonInScope()
        bind(MediaApi::class.java).toProvider(MediaApiProvider::class.java).singletonInScope()
        bind(MediaRepository::class.java).to(MediaApiRepository::class.java).singletonInScope()
    }

}
