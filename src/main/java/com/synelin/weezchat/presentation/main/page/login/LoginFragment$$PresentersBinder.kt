/*
 * Lets Moxy create and inject the presenter of LoginFragment. getPresenterFields returns a list
 * with one field descriptor. That descriptor asks the fragment's providePresenter for the instance
 * and then writes it into the fragment's presenter property.
 */
package com.synelin.weezchat.presentation.main.page.login

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * Binds the local [LoginPresenter] to the `presenter` field of [LoginFragment].
 */
class `LoginFragment$$PresentersBinder` : PresenterBinder<LoginFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<LoginFragment>> {
        val list = ArrayList<PresenterField<LoginFragment>>(1)
        list.add(presenterBinder())
        return list
    }

    inner class presenterBinder : PresenterField<LoginFragment>(
            "presenter", PresenterType.LOCAL, null,
            LoginPresenter::class.java) {

        override fun bind(delegated: LoginFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter below is the source of this presenter and
            // returns a LoginPresenter.
            delegated.presenter = presenter as LoginPresenter
        }

        override fun providePresenter(delegated: LoginFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }


}
