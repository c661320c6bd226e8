/*
 * Drives the meet-up personalization flow: loadProfile fetches the user and publishes it to the
 * model, handleVisits counts launches and decides whether to request the personalization screen,
 * and submit sends a chosen username and avatar. State passes through the shared
 * PersonalizationModel and MeetUpModel relays; handleVisits waits for the user that loadProfile
 * publishes and sets launchCount and the show-field flags that submit and the analytics calls read
 * later. Each Rx chain returns its Disposable for the caller to manage.
 */
package com.synelin.weezchat.domain.interactor.meetup

import android.graphics.Bitmap
import com.noveogroup.preferences.guava.Optional
import com.synelin.weezchat.core.ext.rx.applyDefaultApiSchedulers
import com.synelin.weezchat.core.ext.rx.applyLoadingTransformer
import com.synelin.weezchat.core.ext.toBase64
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.converter.toDto
import com.synelin.weezchat.domain.dto.country.DomainConfiguration
import com.synelin.weezchat.domain.exception.InvalidLoginException
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.meetup.MeetUpModel
import com.synelin.weezchat.domain.model.view.meetup.PersonalizationModel
import com.synelin.weezchat.domain.repository.ConfigurationRepository
import com.synelin.weezchat.domain.repository.MediaRepository
import com.synelin.weezchat.domain.repository.UserProfileRepository
import com.synelin.weezchat.domain.validation.InputValidator
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import javax.inject.Named

class PersonalizationInteractor @Inject constructor(
    private val model: PersonalizationModel,
    @Named("login_validator")
    private val validator: InputValidator,
    private val profileRepository: UserProfileRepository,
    private val mediaRepository: MediaRepository,
    private val configurationRepository: ConfigurationRepository,
    private val schedulers : SchedulersProvider,
    private val errorHandler : ErrorHandler,
    private val firebaseRepository: FirebaseRepository,
    private val meetUpModel: MeetUpModel,
    @Named("login_validator")
    private val nameValidator : InputValidator
) {
    companion object {
        var ANALYTICS_NO_AGE = "00-00"
            private set
        /**
         * Launch numbers at which the personalization prompt may appear; the largest, 5, also caps
         * how far the stored visit counter is advanced.
         */
        val CHECK_VISITS_COUNTS = listOf(1, 2, 5)
    }

    fun updateUsername(username: String) {
        model.username.accept(username)
    }

    fun updateAvatar(bitmap: Bitmap) {
        firebaseRepository.onPersonalizationPictureCropSaveClick()
        model.avatar.accept(Optional.of(bitmap))
    }

    fun submit() : Disposable {
        // Handle input
        val username = model.username.value?.trim()?.let { if (model.showUsernameField && it.isNotEmpty()) it else null }
        val avatar = model.avatar.value?.orNull()?.let { if (model.showAvatarField) it else null }
        if (username != null) {
            val usernameError = validator.getErrorFromInput(username)
            if (usernameError != null) {
                // A validation failure is reported to analytics and the error relay without any
                // network call; returning an already-disposed Disposable lets callers treat both
                // paths alike.
                firebaseRepository.onPersonalizationAttempt(model.launchCount, avatar != null, true, true)
                model.error.accept(usernameError)
                return Disposables.disposed()
            }
        }

        // Set requests
        val usernameSource = username?.let {
            // When username is null the elvis below substitutes an already-completed Completable,
            // so andThen still moves straight on to the avatar upload.
            profileRepository.updateUser(null, it
                , null, null, null, null, null, null, null, null)
        } ?: Completable.complete()
        val avatarSource : Completable = if (avatar != null) {
            // Without a configuration, or with no cropSize, the bitmap is uploaded at its original
            // size; with cropSize 300 a 1024x768 picture becomes 300x300, ignoring its aspect
            // ratio.
            val configuration = configurationRepository.getConfiguration().get() as DomainConfiguration?
            val photoSize = configuration?.cropSize
            val photo = if (photoSize != null) Bitmap.createScaledBitmap(
                avatar, photoSize, photoSize, false)
            else avatar
            mediaRepository.uploadImage(photo.toBase64()).ignoreElement()
        } else {
            Completable.complete()
        }

        // Submit
        return usernameSource.andThen(avatarSource)
            .applyLoadingTransformer(model.submitLoading)
            .applyDefaultApiSchedulers(schedulers)
            .subscribe(
                {
                    // Runs only after both requests complete, since andThen starts the avatar
                    // upload once the username update finishes and an error in either skips to the
                    // error callback.
                    firebaseRepository.onPersonalizationAttempt(
                        model.launchCount,
                        avatar != null, username != null
                    )
                    if (avatar != null) {
                        firebaseRepository.updateUserParameters(null, null, true, null)
                    }
                    model.submitSuccess.accept(Unit)
                },
                {
                    val parsedError = errorHandler.parseError(it)
                    errorHandler.handleError(parsedError, model.error)
                    // Only login errors produce an extra analytics event; every parsed error still
                    // reaches model.error.
                    if (parsedError is InvalidLoginException) {
                        firebaseRepository.onPersonalizationAttempt(model.launchCount, avatar != null, username != null, false, true)
                    }
                }
            )
    }

    fun loadProfile() : Disposable {
        return profileRepository.getUserData()
            .applyDefaultApiSchedulers(schedulers)
            .applyLoadingTransformer(meetUpModel.profileLoading)
            .map {
                it.toDto()
            }
            .subscribe(
                {
                    firebaseRepository.setUserParameters(it.gender,
                        if (it.age != null && it.isAgeSet) it.age else null,
                        it.avatar != null,
                        it.registrationDate)
                    model.userData.accept(it)
                    // The footer link is looked up by the user's operator id; a missing entry
                    // becomes an empty Optional.
                    val footerLink = configurationRepository.getConfiguration()
                        .get().meetUpFooterLinks[it.operatorId]
                    meetUpModel.footerLink.accept(Optional.fromNullable(footerLink))
                },
                {
                    errorHandler.handleError(it, meetUpModel.error)
                }
            )
    }

    fun handleVisits() : Disposable {
        // Takes only the first user in model.userData, so nothing happens until one has been
        // published.
        return model.userData.firstElement().flatMap { user ->
            Maybe.fromCallable {
                // Trace: stored 0 gives 1, which is saved and is in the list, so the prompt may
                // show; 3 is saved but filtered out; after 5, the next value 6 exceeds the
                // maximum, is not saved and yields null, so the counter stays at 5 and the screen
                // is never requested again.
                val visitsCount = profileRepository.getVisitsCount() + 1
                if (visitsCount <= CHECK_VISITS_COUNTS.max() ?: 0) {
                    profileRepository.setVisitsCount(visitsCount)
                    visitsCount
                }
                else null
            }
            .filter { it != null && CHECK_VISITS_COUNTS.contains(it) }
            .doOnSuccess { model.launchCount = it ?: 0 }
            .map { user }
        }
            .applyDefaultApiSchedulers(schedulers)
            .applyLoadingTransformer(meetUpModel.profileLoading)
            .subscribe(
                {
                    // The avatar field shows if the user has none and the username field if the
                    // current name fails the validator; the screen is requested only when at least
                    // one applies.
                    model.showAvatarField = !it.hasAvatar
                    model.showUsernameField = nameValidator.getErrorFromInput(it.name) != null
                    if (model.showAvatarField || model.showUsernameField) {
                        meetUpModel.personalizationScreenRequest.accept(Unit)
                    }
                },
                {
                    errorHandler.handleError(it, meetUpModel.error)
                }
            )
    }

    fun onCloseClicked() {
        // Closing is logged as an attempt with neither avatar nor username submitted.
        firebaseRepository.onPersonalizationAttempt(model.launchCount, false, false)
    }

    fun onPhotoRequest() {
        firebaseRepository.onPersonalizationPictureClick()
    }

    fun onUsernameInput() {
        firebaseRepository.onPersonalizationUsernameClick()
    }
}
