/*
 * Tells Moxy how to create and attach MainActivity's single presenter. getPresenterFields returns
 * one field entry: its providePresenter delegates to the activity's own providePresenter, and its
 * bind stores the result in the activity's presenter field.
 */
package com.synelin.weezchat.presentation.main

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

open class `MainActivity$$PresentersBinder` : PresenterBinder<MainActivity>() {

    override fun getPresenterFields(): List<PresenterField<MainActivity>> {
        val presenterFields = ArrayList<PresenterField<MainActivity>>(1)

        presenterFields.add(presenterBinder())

        return presenterFields
    }

    inner class presenterBinder : PresenterField<MainActivity>("presenter", PresenterType.LOCAL, null, MainPresenter::class.java) {

        override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {
            // The cast holds because MainActivity.providePresenter returns a MainPresenter taken
            // from DI.mainScope.
            target.presenter = presenter as MainPresenter
        }

        override fun providePresenter(delegateTarget: MainActivity): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }

    }

}
