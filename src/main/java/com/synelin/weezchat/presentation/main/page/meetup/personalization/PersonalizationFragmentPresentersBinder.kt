/*
 * Connects PersonalizationFragment to the MVP library's presenter handling. It declares one local
 * presenter field named "presenter", creates its instance through the fragment's
 * providePresenter(), and writes the instance the library hands back into the fragment's lateinit
 * field.
 */
package com.synelin.weezchat.presentation.main.page.meetup.personalization

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `PersonalizationFragment$$PresentersBinder` : PresenterBinder<PersonalizationFragment>() {

    inner class presenterBinder : PresenterField<PersonalizationFragment>(
        "presenter",
        PresenterType.LOCAL,
        null,
        PersonalizationPresenter::class.java
    ) {
        override fun bind(
            delegated: PersonalizationFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast throws ClassCastException if the library supplies any presenter other than
            // PersonalizationPresenter.
            delegated.presenter = presenter as PersonalizationPresenter
        }

        override fun providePresenter(delegated: PersonalizationFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<PersonalizationFragment>> {
        // Capacity 1 matches the fragment's single injected presenter field, and a fresh binder is
        // created on each call.
        val presenters = ArrayList<PresenterField<PersonalizationFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }
}
