/*
 * Presenter for the avatar gallery screen. Its only action is leaving the screen through
 * MainRouter, and it hands globalRouter and schedulersProvider to BasePresenter.
 */
package com.synelin.weezchat.presentation.main.page.userprofile.gallery

import com.arellomobile.mvp.InjectViewState
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.presentation.common.mvp.BasePresenter
import javax.inject.Inject

@InjectViewState
class UserProfileGalleryPresenter @Inject constructor(
    private val mainRouter: MainRouter,
    globalRouter: GlobalRouter,
    schedulersProvider: SchedulersProvider
) : BasePresenter<UserProfileGalleryView>(globalRouter, schedulersProvider) {

    fun onBackButtonClicked() {
        // Called from the fragment's close button.
        mainRouter.exit()
    }
}
