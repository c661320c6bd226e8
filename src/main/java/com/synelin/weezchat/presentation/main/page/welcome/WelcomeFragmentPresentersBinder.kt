/*
 * Tells Moxy how to fill WelcomeFragment's presenter field: a single local presenter with no tag,
 * created through the fragment's providePresenter and assigned back by bind.
 */
package com.synelin.weezchat.presentation.main.page.welcome

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

class `WelcomeFragment$$PresentersBinder` :
    PresenterBinder<WelcomeFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<WelcomeFragment>> {

        // The capacity of 1 matches the one presenter field.
        val presenterFields = ArrayList<PresenterField<WelcomeFragment>>(1)

        val presenterField = presenterBinder()
        presenterFields.add(presenterField)
        return presenterFields
    }

    inner class presenterBinder :
        PresenterField<WelcomeFragment>(
            "presenter", PresenterType.LOCAL, null,
            WelcomePresenter::class.java
        ) {
        override fun bind(target: WelcomeFragment, presenter: MvpPresenter<*>?) {
            // The cast assumes the stored presenter is the WelcomePresenter made by
            // providePresenter; any other type throws ClassCastException.
            target.presenter = presenter as WelcomePresenter
        }

        override fun providePresenter(target: WelcomeFragment): MvpPresenter<*> {
            return target.providePresenter()
        }

    }
}
