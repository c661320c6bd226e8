/*
 * Gives the gallery presenter a fresh UserProfileGalleryView$$State each time a view state is
 * requested.
 */
package com.synelin.weezchat.presentation.main.page.userprofile.gallery

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `UserProfileGalleryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `UserProfileGalleryView$$State`()
    }

}
