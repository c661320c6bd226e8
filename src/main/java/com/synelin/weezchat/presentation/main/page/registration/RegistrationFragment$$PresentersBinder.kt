package com.synelin.weezchat.presentation.main.page.registration

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * Binds the local [RegistrationPresenter] to the `presenter` field of [RegistrationFragment].
 */
class `RegistrationFragment$$PresentersBinder` : PresenterBinder<RegistrationFragment>() {

    /**
     * One entry for the single injected field.
     */
    override fun getPresenterFields(): MutableList<PresenterField<RegistrationFragment>> {
        val list = ArrayList<PresenterField<RegistrationFragment>>(1)
        list.add(presenterBinder())
        return list
    }

    /**
     * LOCAL type with no tag, looked up by the RegistrationPresenter class.
     */
    inner class presenterBinder : PresenterField<RegistrationFragment>(
            "presenter", PresenterType.LOCAL, null,
            RegistrationPresenter::class.java) {

        override fun bind(delegated: RegistrationFragment, presenter: MvpPresenter<*>) {
            delegated.presenter = presenter as RegistrationPresenter
        }

        /**
         * Goes through the fragment so its own child scope is opened for the presenter.
         */
        override fun providePresenter(delegated: RegistrationFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

}
