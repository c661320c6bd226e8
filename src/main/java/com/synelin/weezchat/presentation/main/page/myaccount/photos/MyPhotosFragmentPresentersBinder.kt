/*
 * Connects MyPhotosFragment's presenter property to Moxy. It declares one local presenter field
 * named "presenter" and gets the instance from the fragment's providePresenter. It then assigns
 * that instance back, cast to MyPhotosPresenter.
 */
package com.synelin.weezchat.presentation.main.page.myaccount.photos

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `MyPhotosFragment$$PresentersBinder` : PresenterBinder<MyPhotosFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<MyPhotosFragment>> {
        val presenters = ArrayList<PresenterField<MyPhotosFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * bind writes into the fragment's lateinit property, so it must run before the fragment uses
     * the presenter.
     */
    inner class presenterBinder : PresenterField<MyPhotosFragment>(
            "presenter",
            PresenterType.LOCAL,
            null,
            MyPhotosPresenter::class.java) {
        override fun bind(target: MyPhotosFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MyPhotosPresenter
        }

        override fun providePresenter(delegateTarget: MyPhotosFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }

}
