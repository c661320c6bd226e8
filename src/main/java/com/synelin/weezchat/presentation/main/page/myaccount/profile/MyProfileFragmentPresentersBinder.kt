/*
 * Connects MyProfileFragment's presenter field to the Moxy MVP library. getPresenterFields returns
 * a single PresenterField of type LOCAL for the MyProfilePresenter class. Its providePresenter
 * creates the instance through the fragment's own providePresenter, and its bind writes the result
 * back into the field.
 */
package com.synelin.weezchat.presentation.main.page.myaccount.profile

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `MyProfileFragment$$PresentersBinder` : PresenterBinder<MyProfileFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<MyProfileFragment>> {
        // The list is sized for exactly one entry, matching the fragment's single presenter field.
        val presenterFields = ArrayList<PresenterField<MyProfileFragment>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder :
        PresenterField<MyProfileFragment>(
            "presenter",
            PresenterType.LOCAL,
            null,
            MyProfilePresenter::class.java
        ) {
        override fun bind(target: MyProfileFragment, presenter: MvpPresenter<*>) {
            // Casts without checking, so a presenter of any other class causes a
            // ClassCastException here.
            target.presenter = presenter as MyProfilePresenter
        }

        override fun providePresenter(delegate: MyProfileFragment): MvpPresenter<*> {
            return delegate.providePresenter()
        }
    }
}
