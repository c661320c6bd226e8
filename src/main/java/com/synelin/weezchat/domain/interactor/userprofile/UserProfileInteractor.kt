/*
 * Drives the user profile screen. Each action starts an Rx chain from a repository, ties a loading
 * flag of the injected UserProfileModel to it, applies the default API schedulers, and on success
 * or failure writes into that same model. The model is the only way results reach the caller, and
 * the returned Disposable lets the caller cancel the request. Loading, blocking and unblocking all
 * write model.blockStatus, so whichever finishes last sets the state shown.
 */
package com.synelin.weezchat.domain.interactor.userprofile

import com.synelin.weezchat.R
import com.synelin.weezchat.core.ext.rx.applyDefaultApiSchedulers
import com.synelin.weezchat.core.ext.rx.applyLoadingTransformer
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.converter.toDto
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.userProfile.UserProfileModel
import com.synelin.weezchat.domain.repository.BlockRepository
import com.synelin.weezchat.domain.repository.UserProfileRepository
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@Suppress("LongParameterList")
class UserProfileInteractor @Inject constructor(
        private val profileRepository: UserProfileRepository,
        private val blockRepository: BlockRepository,
        private val model: UserProfileModel,
        private val firebaseRepository: FirebaseRepository,
        private val schedulers: SchedulersProvider,
        private val errorHandler: ErrorHandler,
        private val resources: ResourceManager
) {

    fun loadUserData(id: Long): Disposable = profileRepository.getUserData(id)
            .applyLoadingTransformer(model.loading)
            // pairs the block status with the converted user
            .map { Pair(it.blocked, it.toDto()) }
            .applyDefaultApiSchedulers(schedulers)
            .subscribe({ (blocked, dto) ->
                firebaseRepository.onOtherUserPictureClick(dto.isReal, dto.avatar)
                // The user data is published before the block status.
                model.data.accept(dto)
                model.blockStatus.accept(blocked)
            }) {
                // Errors from every action here go to the one model.error, so that field alone
                // does not show which call failed.
                errorHandler.handleError(it, model.error)
            }

    /**
     * Block, block-and-report and unblock all share model.blockUserLoading, which is kept apart
     * from model.loading used by the profile load.
     */
    fun blockUser(id: Long): Disposable = blockRepository.blockUser(id)
            .applyLoadingTransformer(model.blockUserLoading)
            .applyDefaultApiSchedulers(schedulers)
            .subscribe({
                model.blockStatus.accept(true)
                model.message.accept(resources.getString(R.string.user_block_profile))
            }) {
                errorHandler.handleError(it, model.error)
            }

    fun blockAndReportUser(id: Long): Disposable = blockRepository.blockAndReportUser(id)
            .applyLoadingTransformer(model.blockUserLoading)
            .applyDefaultApiSchedulers(schedulers)
            .subscribe({
                model.blockStatus.accept(true)
                // This is the same message as a plain block, so the screen shows no separate
                // confirmation of the report.
                model.message.accept(resources.getString(R.string.user_block_profile))
            }) {
                errorHandler.handleError(it, model.error)
            }

    fun unblockUser(id: Long): Disposable = blockRepository.unblockUser(id)
        .applyLoadingTransformer(model.blockUserLoading)
        .applyDefaultApiSchedulers(schedulers)
        .subscribe({
            // Unlike blocking, unblocking posts no message.
            model.blockStatus.accept(false)
        }) {
            errorHandler.handleError(it, model.error)
        }

    fun onChatOpen() {
        firebaseRepository.onProfileChatClick()
    }

}
