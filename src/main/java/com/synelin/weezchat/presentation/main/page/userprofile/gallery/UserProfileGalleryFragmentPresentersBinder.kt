/*
 * Tells the framework how to fill the fragment's presenter field. It declares a single local field
 * named "presenter", whose instance comes from the fragment's own providePresenter and is assigned
 * back by a cast.
 */
package com.synelin.weezchat.presentation.main.page.userprofile.gallery

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `UserProfileGalleryFragment$$PresentersBinder` : PresenterBinder<UserProfileGalleryFragment>() {
    inner class presenterBinder: PresenterField<UserProfileGalleryFragment>(
        "presenter",
        PresenterType.LOCAL,
        null,
        UserProfileGalleryPresenter::class.java
    ){
        override fun bind(target: UserProfileGalleryFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter below only returns
            // UserProfileGalleryPresenter.
            target.presenter = presenter as UserProfileGalleryPresenter
        }

        override fun providePresenter(delegated: UserProfileGalleryFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

    /**
     * The list has just one entry, because the fragment has only one presenter field.
     */
    override fun getPresenterFields(): MutableList<PresenterField<UserProfileGalleryFragment>> {
        val presentersList = mutableListOf<PresenterField<UserProfileGalleryFragment>>(
            presenterBinder()
        )
        return presentersList
    }

}
