/*
 * Moxy binder for MyAccountFragment's single presenter field. It lists that field, has the
 * fragment create the presenter, and assigns the result back to the fragment with a cast.
 */
package com.synelin.weezchat.presentation.main.page.myaccount

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

class `MyAccountFragment$$PresentersBinder`: PresenterBinder<MyAccountFragment>() {
    /**
     * The field named "presenter" is LOCAL with a null tag, and its presenter comes from the
     * fragment's providePresenter (the my-account scope).
     */
    inner class presenterBinder: PresenterField<MyAccountFragment>(
        "presenter",
        PresenterType.LOCAL, null,
        MyAccountPresenter::class.java) {
        override fun bind(target: MyAccountFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the field is declared with MyAccountPresenter as its class.
            target.presenter = presenter as MyAccountPresenter
        }

        override fun providePresenter(delegated: MyAccountFragment): MvpPresenter<*> {
            // Creation goes through the fragment, which picks the scope the presenter is built in.
            return delegated.providePresenter()
        }

    }
    override fun getPresenterFields(): MutableList<PresenterField<MyAccountFragment>> {
        // A new list is built on every call, sized for the one field.
        val presenters: MutableList<PresenterField<MyAccountFragment>> = ArrayList(1)
        presenters.add(presenterBinder())
        return presenters
    }

}
