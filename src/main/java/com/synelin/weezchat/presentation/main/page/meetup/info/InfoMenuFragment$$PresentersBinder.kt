/*
 * Binds the fragment's presenter field for the MVP framework. It declares a single field entry
 * named "presenter", of LOCAL type and with no tag. The presenter is created by the fragment's own
 * providePresenter, and bind stores the created instance back into the fragment.
 */
package com.synelin.weezchat.presentation.main.page.meetup.info

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `InfoMenuFragment$$PresentersBinder` : PresenterBinder<InfoMenuFragment>() {

    inner class presenterBinder : PresenterField<InfoMenuFragment>(
        "presenter",
        PresenterType.LOCAL,
        null,
        InfoMenuPresenter::class.java
    ) {

        override fun bind(target: InfoMenuFragment, presenter: MvpPresenter<*>) {
            // The cast assumes the framework hands back the instance from providePresenter, which
            // is always an InfoMenuPresenter.
            target.presenter = presenter as InfoMenuPresenter
        }

        override fun providePresenter(delegateTarget: InfoMenuFragment): MvpPresenter<*> =
            delegateTarget.providePresenter()
    }


    override fun getPresenterFields(): MutableList<PresenterField<InfoMenuFragment>> {
        val presenters = ArrayList<PresenterField<InfoMenuFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }
}
