/*
 * Connects PeopleFilterFragment to the Moxy presenter library: getPresenterFields returns one
 * LOCAL PresenterField for PeopleFilterPresenter under the field name "presenter". The library
 * gets the instance from the fragment's providePresenter and then hands it to bind.
 */
package com.synelin.weezchat.presentation.main.page.meetup.filters

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `PeopleFilterFragment$$PresentersBinder` : PresenterBinder<PeopleFilterFragment>() {

    inner class presenterBinder : PresenterField<PeopleFilterFragment>(
        "presenter",
        PresenterType.LOCAL,
        null,
        PeopleFilterPresenter::class.java
    ) {

        override fun bind(target: PeopleFilterFragment, presenter: MvpPresenter<*>?) {
            // The cast throws if the presenter passed in is null or of another type.
            target.presenter = presenter as PeopleFilterPresenter
        }

        override fun providePresenter(target: PeopleFilterFragment) = target.providePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<PeopleFilterFragment>> =
        ArrayList<PresenterField<PeopleFilterFragment>>(1).apply {
            add(presenterBinder())
        }
}
