/*
 * Edits the user's hobby selection held in MyHobbiesModel and saves it to the profile. toggleHobby
 * computes a new selection and publishes it through model.hobbies. submitChanges reads the current
 * selection once and logs the save event. It then sends the hobby ids through updateUser while
 * updateLoading reflects progress. Completion fires model.success, and failures go through
 * ErrorHandler into the account model's error stream.
 */
package com.synelin.weezchat.domain.interactor.account

import com.synelin.weezchat.core.ext.rx.applyLoadingTransformer
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.dto.common.HobbyDto
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.myaccount.MyAccountModel
import com.synelin.weezchat.domain.model.view.myaccount.MyHobbiesModel
import com.synelin.weezchat.domain.repository.UserProfileRepository
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class MyHobbiesInteractor @Inject constructor(
        private val model: MyHobbiesModel,
        private val accountModel: MyAccountModel,
        private val profileRepository: UserProfileRepository,
        private val errorHandler: ErrorHandler,
        private val firebaseRepository: FirebaseRepository
) {
    /**
     * Adds dto when selected is true and removes a matching entry when it is false. The current
     * value is never mutated; a new collection is built instead.
     */
    fun toggleHobby(dto: HobbyDto, selected: Boolean) {
        val hobbies = model.hobbies.let {
            if (selected) it.value.plus(dto)
            else it.value - dto
        }
        // Only emit when the selection actually changed
        if (hobbies != model.hobbies.value) model.hobbies.accept(hobbies)
    }

    /**
     * firstElement takes only the selection at subscription time, so toggles made while the
     * request runs are not sent. The caller keeps the returned Disposable to cancel the save.
     */
    fun submitChanges(): Disposable =
            model.hobbies.firstElement()
                    .flatMapCompletable { hobbies ->
                        firebaseRepository.onMyHobbiesSaveClick(hobbies)
                        // The analytics event fires before the update completes, so it is logged
                        // even when the update fails. Only ids are sent; for example, hobbies with
                        // ids 3 and 7 become [3, 7].
                        profileRepository.updateUser(hobbiesArray = hobbies.map { it.id })
                    }
                    .applyLoadingTransformer(model.updateLoading)
                    .subscribe({ model.success.accept(Unit) }, { errorHandler.handleError(it, accountModel.error) })
}
