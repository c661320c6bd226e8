/*
 * Lets the MVP library find and fill the fragment's single presenter field. getPresenterFields
 * returns one PresenterField that describes "presenter" as a LOCAL CityAutocompletePresenter. Its
 * providePresenter delegates to the fragment's @ProvidePresenter method, and its bind writes the
 * created instance back into the lateinit field.
 */
package com.synelin.weezchat.presentation.main.page.city

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `CityAutocompleteFragment$$PresentersBinder` : PresenterBinder<CityAutocompleteFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<CityAutocompleteFragment>> {
        // Capacity 1 matches the one annotated presenter field in the fragment.
        val presenterFieldList = ArrayList<PresenterField<CityAutocompleteFragment>>(1)
        val presenterField = presenterBinder()
        presenterFieldList.add(presenterField)
        return presenterFieldList
    }

    inner class presenterBinder :
            PresenterField<CityAutocompleteFragment>(
                    "presenter",
                    PresenterType.LOCAL,
                    null,
                    CityAutocompletePresenter::class.java
            ) {

        override fun bind(
                fragment: CityAutocompleteFragment,
                presenter: MvpPresenter<*>
        ) {
            // The cast relies on the library passing the instance built by providePresenter below;
            // any other presenter type throws ClassCastException.
            fragment.presenter = presenter as CityAutocompletePresenter
        }

        override fun providePresenter(fragment: CityAutocompleteFragment): MvpPresenter<*> {
            // This goes through the fragment's DI scope setup, so the fragment's screen type
            // argument must already be present.
            return fragment.providePresenter()
        }
    }
}
