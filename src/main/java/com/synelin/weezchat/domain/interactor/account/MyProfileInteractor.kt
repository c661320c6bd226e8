/*
 * Manages the user's own profile screen: collecting edits, sending them to the server, deleting
 * the account and recording analytics events. updateParameters builds up pending edits in
 * model.changes, and submitProfileChanges later merges them with the current profile in model.data
 * and sends only real changes. Results go back through relays on MyProfileModel, and errors go to
 * MyAccountModel.error. Each submit or delete returns a Disposable that the caller must keep and
 * dispose.
 */
package com.synelin.weezchat.domain.interactor.account

import com.synelin.weezchat.core.ext.rx.applyLoadingTransformer
import com.synelin.weezchat.domain.analytics.AdjustRepository
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.dto.common.CityDto
import com.synelin.weezchat.domain.dto.country.DomainConfiguration
import com.synelin.weezchat.domain.dto.user.AccountDto
import com.synelin.weezchat.domain.exception.InvalidLoginException
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.myaccount.MyAccountModel
import com.synelin.weezchat.domain.model.view.myaccount.MyProfileModel
import com.synelin.weezchat.domain.repository.ConfigurationRepository
import com.synelin.weezchat.domain.repository.UserProfileRepository
import com.synelin.weezchat.domain.validation.InputValidator

import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Maybes

import javax.inject.Inject
import javax.inject.Named

import org.joda.time.DateTime

class MyProfileInteractor @Inject constructor(
    private val model: MyProfileModel,
    private val accountModel: MyAccountModel,
    private val profileRepository: UserProfileRepository,
    private val configurationRepository: ConfigurationRepository,
    private val firebaseRepository: FirebaseRepository,
    private val adjustRepository: AdjustRepository,
    @Named("login_validator") private val loginValidator: InputValidator,
    private val errorHandler: ErrorHandler
) {

    /**
     * Takes only the first value of each stream, so a submit works on one snapshot of profile and
     * edits. If the filter drops the edits, the Maybe completes empty and the third callback still
     * reports success.
     */
    fun submitProfileChanges(): Disposable = Maybes.zip(
        model.data.firstElement(),
        model.changes.firstElement()
    ) { profile, changes ->
        changes.refresh(profile)
    }
        .filter { it.hasChanges() }
        .flatMap { changes ->
            // An invalid username is reported, the update is still sent
            if (changes.username != null) {
                // The block runs only when the validator returns a non-null value for the
                // username.
                loginValidator.getErrorFromInput(changes.username)?.run { firebaseRepository.onMyProfileSave(true) }
            }
            // Age is turned into a birthdate: with age 30, this gives midnight today minus 30
            // years. The completed update is then turned back into the edits so the success
            // callback can apply them.
            profileRepository.updateUser(
                changes.password,
                changes.username,
                changes.description,
                changes.email,
                birthdate = changes.age?.let { DateTime.now().withTimeAtStartOfDay().minusYears(it) },
                cityId = changes.city?.id
            ).andThen(Maybe.just(changes))
        }
        .applyLoadingTransformer(model.submitChangesLoading)
        .subscribe({ changes ->
            firebaseRepository.onMyProfileSave()
            firebaseRepository.updateUserParameters(age = changes.age)
            // Inside this run block, the bare name data refers to model.data, so changes must be
            // written as this.changes.
            model.run {
                val updated = data.value.update(changes)
                // Emits only when applying the edits changes the profile, so observers see no
                // repeated value.
                if (updated != data.value) {
                    data.accept(updated)
                }
                // Clears the pending edits so the next submit starts from an empty edit set.
                this.changes.accept(AccountDto.EditDto())

                model.submitChangesSuccess.accept(Unit)
            }
        }, {
            // The error is parsed first so the InvalidLoginException check sees the parsed type.
            val error = errorHandler.parseError(it)
            errorHandler.handleError(error, accountModel.error)
            if (error is InvalidLoginException) firebaseRepository.onMyProfileSave(false, true)
        }, {
            // Nothing to submit
            model.submitChangesSuccess.accept(Unit)
        })

    /**
     * A null argument keeps the pending value, so this method cannot clear a field back to null.
     */
    fun updateParameters(
        username: String? = null,
        about: String? = null,
        age: Int? = null,
        city: CityDto? = null,
        email: String? = null,
        password: String? = null
    ) {
        model.changes.run {
            val actualChanges = value.copy(
                username = username ?: value.username,
                description = about ?: value.description,
                age = age ?: value.age,
                city = city ?: value.city,
                email = email ?: value.email,
                password = password ?: value.password
            )
            // Emits only on a real change, so repeated calls with the same values do not notify
            // observers.
            if (actualChanges != value) {
                accept(actualChanges)
            }
        }
    }

    fun getDeleteAccountInfo(): Pair<String, String> {
        // get() throws if no configuration has been saved.
        val config = configurationRepository.getConfiguration().get()
        return config.contactPhone to config.contactMail
    }

    /**
     * The cast throws ClassCastException if the stored configuration is of another type.
     */
    fun getUnsubscribeUrl(): String = (configurationRepository.getConfiguration().get() as DomainConfiguration).unsubscribeUrl

    fun deleteAccount(password: String): Disposable = profileRepository.removeProfile(password)
        .doOnSubscribe { firebaseRepository.onMyProfileDeleteConfirmClick() }
        .applyLoadingTransformer(model.deleteAccountLoading)
        .subscribe({
            adjustRepository.deleteUser()
            model.deleteAccountSuccess.accept(Unit)
        }, {
            errorHandler.handleError(it, accountModel.error)
        })

    fun onProfileDeleteRequest() = firebaseRepository.onMyProfileDeleteAttemptClick()

    fun onUsernameClick() = firebaseRepository.onMyProfileUsernameClick()

    fun onDescriptionClick() = firebaseRepository.onMyProfileDescriptionClick()
}
