/*
 * Connects the my-photos screen to its model and interactor. On the first attach it routes the
 * model's user gender, photo list, loading flag and active photo to the view state. User actions
 * go straight to the interactor. The results of deleting, setting the main photo and adding a
 * photo are handed to unsubscribeOnDestroy. executeLoading runs any completable off the UI thread
 * and reports the outcome back on it.
 */
package com.synelin.weezchat.presentation.main.page.myaccount.photos

import android.graphics.Bitmap

import com.arellomobile.mvp.InjectViewState
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.dto.common.AvatarDto
import com.synelin.weezchat.domain.interactor.account.MyPhotosInteractor
import com.synelin.weezchat.domain.model.view.myaccount.MyPhotosModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.presentation.common.mvp.BasePresenter

import io.reactivex.Completable

import javax.inject.Inject

@InjectViewState
class MyPhotosPresenter @Inject constructor(
        private val model: MyPhotosModel,
        private val interactor: MyPhotosInteractor,
        globalRouter: GlobalRouter,
        schedulersProvider: SchedulersProvider
) : BasePresenter<MyPhotosView>(
        globalRouter,
        schedulersProvider
) {

    /**
     * Moxy calls this only once per presenter, so the four subscriptions are never duplicated when
     * a view detaches and reattaches. A reattached view instead gets the latest values replayed by
     * the view state.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeHere(model.userGender) {
            viewState.applyUserGender(it)
        }
        subscribeHere(model.photos) {
            viewState.showPhotos(it)
        }
        subscribeHere(model.loading) {
            viewState.showLoading(it)
        }
        subscribeHere(model.activePhoto) {
            viewState.selectMainPhoto(it)
        }
    }

    fun deletePhoto(photo: AvatarDto) {
        unsubscribeOnDestroy(interactor.deletePhoto(photo))
    }

    fun setPhotoAsMain(photo: AvatarDto) {
        unsubscribeOnDestroy(interactor.setPhotoAsMain(photo))
    }

    /**
     * The request and cancel calls return nothing here, so unlike the other actions nothing is
     * passed to unsubscribeOnDestroy.
     */
    fun onPhotoAddRequest() {
        interactor.onPhotoAddRequest()
    }

    fun onPhotoAddCancel() {
        interactor.onPhotoAddCancel()
    }

    fun addPhoto(image: Bitmap) {
        unsubscribeOnDestroy(
                interactor.addPhoto(image)
        )
    }

    /**
     * Runs the completable on the io scheduler and observes on the ui scheduler. As a result,
     * onSuccess and onError run on the UI thread and may update views directly.
     */
    fun executeLoading(completable: Completable, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        unsubscribeOnDestroy(
                completable.subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.ui())
                        .subscribe({
                            onSuccess()
                        }, {
                            onError(it)
                        })
        )
    }
}
