/*
 * Tells the MVP library how to supply and assign UserProfileFragment's presenter field.
 * getPresenterFields returns one PresenterField. That field's providePresenter calls the
 * fragment's own providePresenter, and its bind casts the result and stores it in the fragment's
 * presenter property.
 */
package com.synelin.weezchat.presentation.main.page.userprofile

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `UserProfileFragment$$PresentersBinder` : PresenterBinder<UserProfileFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<UserProfileFragment>> {
        val fields = ArrayList<PresenterField<UserProfileFragment>>(1)

        fields += presenterBinder()

        return fields
    }

    /**
     * Describes the field named "presenter", with LOCAL type, a null tag and the class
     * UserProfilePresenter.
     */
    inner class presenterBinder : PresenterField<UserProfileFragment>(
        "presenter",  PresenterType.LOCAL, null, UserProfilePresenter::class.java) {

        override fun bind(target: UserProfileFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as UserProfilePresenter
        }

        override fun providePresenter(delegateTarget: UserProfileFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }

    }
}
