/*
 * Drives the user profile screen. On first attach it connects the model's streams to the view:
 * user data, block status, loading, errors and messages. Only after that does it ask the
 * interactor to load the user whose id comes from `idWrapper`. Block actions take two steps: a
 * click shows a confirmation dialog, and the confirm handler calls the interactor and returns its
 * Disposable. Navigation to the gallery, the chat and back goes through `mainRouter`.
 */
package com.synelin.weezchat.presentation.main.page.userprofile

import com.arellomobile.mvp.InjectViewState
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.dto.common.IdWrapper
import com.synelin.weezchat.domain.interactor.userprofile.UserProfileInteractor
import com.synelin.weezchat.domain.model.view.userProfile.UserProfileModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.presentation.common.mvp.BasePresenter

import io.reactivex.disposables.Disposable

import javax.inject.Inject

@InjectViewState
class UserProfilePresenter @Inject constructor(
        private val idWrapper: IdWrapper,
        private val model: UserProfileModel,
        private val interactor: UserProfileInteractor,
        private val mainRouter: MainRouter,
        globalRouter: GlobalRouter,
        schedulers: SchedulersProvider
) : BasePresenter<UserProfileView>(globalRouter, schedulers) {

    /**
     * Read from `idWrapper` on every access, so every call uses the same wrapped id.
     */
    val id: Long
        get() = idWrapper.id

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        model.data.subscribeHere { viewState.showUser(it) }
        model.blockStatus.subscribeHere { viewState.setBlockButtonState(it) }
        model.loading.subscribeHere { viewState.showLoading(it) }
        model.error.subscribeHere { viewState.showSimpleDialog(it) }
        model.message.subscribeHere { viewState.showToast(it) }
        interactor.loadUserData(id)
    }

    /**
     * Returns the avatar URLs, or null if no user data has arrived yet or the user has no avatar
     * list. The gallery opens only in the non-null case and receives a new ArrayList built from
     * those URLs.
     */
    fun onPhotoClicked(): List<String>? {
        return model.data.value?.avatars?.map { it.url }?.also { mainRouter.openUserProfileGallery(ArrayList(it)) }
    }

    /**
     * This only asks for confirmation; the block itself happens in `onConfirmBlockButtonClicked`.
     */
    fun onBlockButtonClicked() {
        viewState.showConfirmBlockUserDialog()
    }

    fun onBlockAndReportButtonClicked() {
        viewState.showConfirmBlockAndReportUserDialog()
    }

    fun onUnblockButtonClicked(): Disposable {
        return interactor.unblockUser(id)
    }

    fun onConfirmBlockButtonClicked(): Disposable {
        return interactor.blockUser(id)
    }

    fun onConfirmBlockAndReportButtonClicked(): Disposable {
        return interactor.blockAndReportUser(id)
    }

    fun onChatButtonClicked() {
        // `firstElement` takes a single emission, so one click opens the chat once, even if the
        // user data changes later.
        model.data.firstElement().subscribeHere {
            interactor.onChatOpen()
            mainRouter.openUserChatFromProfile(id, it.name, it.avatar, it.gender)
        }
    }

    fun onBackButtonClicked() {
        mainRouter.exit()
    }

}
