/*
 * Tells the Moxy presenter library about the fragment's one presenter field: a LOCAL presenter
 * named "presenter" with a null tag, of type MeetUpPresenter. Moxy creates it through
 * providePresenter and then stores it with bind.
 */
package com.synelin.weezchat.presentation.main.page.meetup

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `MeetUpFragment$$PresentersBinder` : PresenterBinder<MeetUpFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<MeetUpFragment>> {
        val presenters = ArrayList<PresenterField<MeetUpFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<MeetUpFragment>("presenter", PresenterType.LOCAL,
            null,
            MeetUpPresenter::class.java) {
        override fun bind(target: MeetUpFragment, presenter: MvpPresenter<*>?) {
            // The cast matches the MeetUpPresenter class given to the field constructor.
            target.presenter = presenter as MeetUpPresenter
        }

        override fun providePresenter(delegated: MeetUpFragment): MvpPresenter<*> {
            // Passes creation to the fragment's DI-backed factory.
            return delegated.providePresenter()
        }
    }
}
