/*
 * Deletes, selects and uploads the user's profile photos through MediaRepository. Each call shows
 * progress through photoUpdateLoading and logs analytics. On success it updates MyPhotosModel
 * locally and pushes refreshRequest on MyAccountModel so account data reloads. Errors go through
 * ErrorHandler into accountModel.error. Every method that starts a request returns a Disposable
 * that the caller must hold.
 */
package com.synelin.weezchat.domain.interactor.account

import android.graphics.Bitmap
import com.synelin.weezchat.core.ext.remove
import com.synelin.weezchat.core.ext.rx.applyLoadingTransformer
import com.synelin.weezchat.core.ext.toBase64
import com.synelin.weezchat.data.network.model.chat.common.ApiErrorCode
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.dto.common.AvatarDto
import com.synelin.weezchat.domain.exception.ApiInvalidDataException
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.myaccount.MyAccountModel
import com.synelin.weezchat.domain.model.view.myaccount.MyPhotosModel
import com.synelin.weezchat.domain.repository.MediaRepository
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Maybes
import javax.inject.Inject

class MyPhotosInteractor @Inject constructor(
        private val model: MyPhotosModel,
        private val accountModel: MyAccountModel,
        private val mediaRepository: MediaRepository,
        private val firebaseRepository: FirebaseRepository,
        private val errorHandler: ErrorHandler
) {
    /**
     * The delete-confirm analytics event is logged on subscription, before the server result is
     * known.
     */
    fun deletePhoto(photo: AvatarDto): Disposable =
            mediaRepository.deleteAvatar(photo.id)
                    .applyLoadingTransformer(model.photoUpdateLoading)
                    .doOnSubscribe { firebaseRepository.onMyPhotoDeleteConfirmClick() }
                    .subscribe({
                        // The size is checked before the local removal, so a size of 1 means this
                        // delete leaves no photos and the profile-picture flag is cleared.
                        if (model.photos.value?.size == 1)
                            firebaseRepository.updateUserParameters(profilePic = false)
                        val photos = model.photos
                        val list = photos.value.remove(photo)
                        // If photo was not in the list, the result equals the current list and no
                        // emission happens.
                        if (list != photos.value) photos.accept(list)
                        // A refresh is requested after every successful delete, even when the
                        // local list did not change.
                        accountModel.refreshRequest.accept(Unit)
                    }, { errorHandler.handleError(it, accountModel.error) })

    fun setPhotoAsMain(photo: AvatarDto): Disposable =
            mediaRepository.selectAvatar(photo.id)
                    .applyLoadingTransformer(model.photoUpdateLoading)
                    .onErrorComplete { it is ApiInvalidDataException && it.error.code == ApiErrorCode.MEDIA_NOT_VALIDATED }
                    .subscribe({
                        model.activePhoto.accept(photo)
                        accountModel.refreshRequest.accept(Unit)
                    }, { errorHandler.handleError(it, accountModel.error) })

    /**
     * The bitmap is Base64-encoded and the upload built when addPhoto is called, not on
     * subscription. The result is paired with the photo list as it was before the upload.
     */
    fun addPhoto(image: Bitmap): Disposable =
            Maybes.zip(
                    model.photos.firstElement(),
                    mediaRepository.uploadImage(image.toBase64()).toMaybe()
            )
                    .doOnSubscribe { firebaseRepository.onMyPhotoCropSaveClick() }
                    .applyLoadingTransformer(model.photoUpdateLoading)
                    .subscribe({
                        // An empty list before the upload means this is the first photo, so the
                        // profile-picture flag is set.
                        if (it.first.isEmpty())
                            firebaseRepository.updateUserParameters(profilePic = true)
                        // Appends the new avatar at the end of the list, using 0L when the server
                        // returns no id.
                        model.photos.accept(it.first + AvatarDto(it.second.id ?: 0L, it.second.thumbUrl, it.second.url))
                        accountModel.refreshRequest.accept(Unit)
                    }, { errorHandler.handleError(it, accountModel.error) })

    /**
     * Only logs the analytics event; the upload itself happens in addPhoto.
     */
    fun onPhotoAddRequest() {
        firebaseRepository.onMyPhotoAddClick()
    }

    /**
     * Only logs the crop-cancel analytics event; no model state changes.
     */
    fun onPhotoAddCancel() {
        firebaseRepository.onMyPhotoCropCancelClick()
    }
}
