/*
 * Handles the people filter screen around one shared value, PeopleFilterModel.data. loadData
 * fetches the stored preference and publishes it there, updateParameters edits the held value, and
 * submit sends it back to the repository. Download and upload progress go to separate loading
 * relays, and errors go to model.error.
 */
package com.synelin.weezchat.domain.interactor.meetup

import com.synelin.weezchat.core.ext.rx.applyDefaultApiSchedulers
import com.synelin.weezchat.core.ext.rx.applyLoadingTransformer
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.converter.toApi
import com.synelin.weezchat.domain.converter.toDto
import com.synelin.weezchat.domain.dto.common.TargetGenderDto
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.meetup.MeetUpModel
import com.synelin.weezchat.domain.model.view.meetup.PeopleFilterModel
import com.synelin.weezchat.domain.repository.UserProfileRepository
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class PeopleFilterInteractor @Inject constructor(
    private val model: PeopleFilterModel,
    private val meetUpModel: MeetUpModel,
    private val repository: UserProfileRepository,
    private val schedulers: SchedulersProvider,
    private val errorHandler: ErrorHandler
) {

    /**
     * Load data from API
     */
    fun loadData(): Disposable {
        // Progress is reported on downloadLoading, and the response is converted with toDto before
        // it reaches model.data.
        return repository.getUserPreference()
            .applyLoadingTransformer(model.downloadLoading)
            .applyDefaultApiSchedulers(schedulers)
            .map { it.toDto() }
            .subscribe({ model.data.accept(it) }, { errorHandler.handleError(it, model.error) })
    }

    fun submit(): Disposable {
        // firstElement takes one value from model.data and then completes, so edits made later are
        // not sent by this call.
        return model.data.firstElement()
            .flatMapCompletable { dto ->
                val city =
                    dto.city ?: throw IllegalArgumentException("Invalid city") // shouldn't be null

                repository.setUserPreference(
                    city.id,
                    dto.distance,
                    if (dto.targetMale && dto.targetFemale) TargetGenderDto.ALL.toApi()
                    else if (dto.targetMale) TargetGenderDto.MALE.toApi()
                    else TargetGenderDto.FEMALE.toApi(),
                    dto.minAge,
                    dto.maxAge,
                    if (!dto.targetPhoto) 0
                    else if (!dto.targetNoPhoto) 1
                    else 2
                )
            }
            .applyLoadingTransformer(model.uploadLoading)
            .applyDefaultApiSchedulers(schedulers)
            .subscribe(
                {
                    model.success.accept(Unit)
                    meetUpModel.refreshRequest.accept(Unit)
                },
                { errorHandler.handleError(it, model.error) }
            )
    }

    /**
     * A null argument keeps that field's current value, so callers pass only what changed.
     */
    fun updateParameters(
        maleActive: Boolean?,
        femaleActive: Boolean?,
        photoActive: Boolean?,
        noPhotoActive: Boolean?,
        distance: Int?,
        ageMin: Int?,
        ageMax: Int?
    ) {
        val data = model.data
        val newData = data.value.copy(
            distance = distance ?: data.value.distance,
            minAge = ageMin ?: data.value.minAge,
            maxAge = ageMax ?: data.value.maxAge,

            targetMale = maleActive ?: data.value.targetMale,
            targetFemale = femaleActive ?: data.value.targetFemale,

            targetPhoto = photoActive ?: data.value.targetPhoto,
            targetNoPhoto = noPhotoActive ?: data.value.targetNoPhoto
        )

        // Equality on the copied value compares every field, so an unchanged filter sends nothing
        // to subscribers of model.data.
        if (newData != data.value) {
            data.accept(newData)
        }
    }
}
