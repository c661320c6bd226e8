/*
 * Tells Moxy how to create and attach the presenter of MyHobbiesFragment: a single local, untagged
 * field named presenter. Its instance comes from the fragment's own providePresenter and is
 * assigned back into the fragment's presenter property.
 */
package com.synelin.weezchat.presentation.main.page.myaccount.hobbies

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `MyHobbiesFragment$$PresentersBinder`:
    PresenterBinder<MyHobbiesFragment>() {
    override fun getPresenterFields():MutableList<PresenterField<MyHobbiesFragment>> {
        val presenterFields=ArrayList<PresenterField<MyHobbiesFragment>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }
    inner class presenterBinder:PresenterField<MyHobbiesFragment>(
        "presenter",PresenterType.LOCAL,null,MyHobbiesPresenter::class.java){
        override fun bind(fragment:MyHobbiesFragment,presenter:MvpPresenter<*>){
            // The cast holds because the field was declared with MyHobbiesPresenter as its class.
            fragment.presenter=(presenter as MyHobbiesPresenter)
        }
        override fun providePresenter(fragment:MyHobbiesFragment):MvpPresenter<*>{
            return fragment.providePresenter()
        }
    }
}
