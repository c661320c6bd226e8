/*
 * Tells the MVP library how to create and inject the fragment's one presenter. A single field
 * entry named "presenter", of LOCAL type with a null tag, builds the presenter through the
 * fragment's providePresenter and writes it into the fragment's lateinit field.
 */
package com.synelin.weezchat.presentation.main.page.forgotpassword

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

class `ForgotPasswordFragment$$PresentersBinder` : PresenterBinder<ForgotPasswordFragment>() {

    inner class presenterBinder : PresenterField<ForgotPasswordFragment>(
            "presenter",
            PresenterType.LOCAL,
            null,
            ForgotPasswordPresenter::class.java
    ) {

        override fun bind(target: ForgotPasswordFragment, presenter: MvpPresenter<*>) {
            // The cast holds when the presenter passed in is the one built by providePresenter
            // below.
            target.presenter = presenter as ForgotPasswordPresenter
        }

        override fun providePresenter(target: ForgotPasswordFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<ForgotPasswordFragment>> {
        val presenterFields = ArrayList<PresenterField<ForgotPasswordFragment>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }
}
