/*
 * Loads the user's account data once and fans it out to the profile, photos and hobbies view
 * models, sending any failure to the account model's error relay. The same class logs an analytics
 * event when each account tab opens.
 */
package com.synelin.weezchat.domain.interactor.account

import com.synelin.weezchat.core.ext.rx.applyDefaultApiSchedulers
import com.synelin.weezchat.core.ext.rx.applyLoadingTransformer
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.converter.toAccountDto
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.myaccount.MyAccountModel
import com.synelin.weezchat.domain.model.view.myaccount.MyHobbiesModel
import com.synelin.weezchat.domain.model.view.myaccount.MyPhotosModel
import com.synelin.weezchat.domain.model.view.myaccount.MyProfileModel
import com.synelin.weezchat.domain.repository.ConfigurationRepository
import com.synelin.weezchat.domain.repository.UserProfileRepository

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class MyAccountInteractor @Inject constructor(
    private val accountModel: MyAccountModel,
    private val profileModel: MyProfileModel,
    private val photosModel: MyPhotosModel,
    private val hobbiesModel: MyHobbiesModel,
    private val configurationRepository: ConfigurationRepository,
    private val profileRepository: UserProfileRepository,
    private val firebaseRepository: FirebaseRepository,
    private val schedulersProvider: SchedulersProvider,
    private val errorHandler: ErrorHandler
) {
    /**
     * One loading transformer is applied for each model's loading relay, so the profile, photos
     * and hobbies screens all track the state of this same request.
     */
    fun loadProfile(): Disposable {
        return profileRepository.getUserData()
            .applyLoadingTransformer(profileModel.userLoading)
            .applyLoadingTransformer(photosModel.dataLoading)
            .applyLoadingTransformer(hobbiesModel.dataLoading)
            .applyDefaultApiSchedulers(schedulersProvider)
            .map {
                // This runs inside map, so anything thrown here, including by get(), reaches the
                // error callback instead of the success one.
                val registrationType = configurationRepository.getConfiguration().get().registrationType
                it.toAccountDto(registrationType)
            }
            .subscribe(
                { accountDto ->
                    profileModel.data.accept(accountDto)
                    photosModel.userGender.accept(accountDto.gender)
                    // Entries with id 0 are dropped; avatars with ids 0, 5 and 7 give photos 5 and
                    // 7.
                    photosModel.photos.accept(accountDto.avatars.filter { it.id != 0L })
                    accountDto.avatar?.let {
                        // The active photo is only pushed for a non-null avatar whose id is not 0;
                        // otherwise activePhoto gets no new value.
                        if (it.id != 0L) {
                            photosModel.activePhoto.accept(it)
                        }
                    }
                    hobbiesModel.hobbies.accept(accountDto.hobbies)
                },
                {
                    errorHandler.handleError(it, accountModel.error)
                }
            )
    }
    
    /**
     * The three open handlers only forward to FirebaseRepository and touch no model.
     */
    fun onMyProfileOpen() {
        firebaseRepository.onAccountProfileDisplayed()
    }
    
    fun onMyPhotosOpen() {
        firebaseRepository.onAccountPhotosDisplayed()
    }
    
    fun onMyHobbiesOpen() {
        firebaseRepository.onAccountHobbiesDisplayed()
    }
}
