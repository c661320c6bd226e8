/*
 * Connects SplashFragment to its presenter. getPresenterFields returns one field descriptor. Its
 * providePresenter asks the fragment to build a SplashPresenter, and its bind writes that instance
 * back into the fragment's presenter property.
 */
package com.synelin.weezchat.presentation.main.page.splash

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import java.util.ArrayList

class `SplashFragment$$PresentersBinder` : PresenterBinder<SplashFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<SplashFragment>> {
        val presenters = ArrayList<PresenterField<SplashFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }
    inner class presenterBinder : PresenterField<SplashFragment>(
            "presenter",
            PresenterType.LOCAL,
            null,
            SplashPresenter::class.java
    ) {

        override fun bind(target: SplashFragment, presenter: MvpPresenter<*>) {
            // The cast relies on the instance being the SplashPresenter produced by
            // providePresenter, matching the class passed to the descriptor above.
            target.presenter = presenter as SplashPresenter
        }

        override fun providePresenter(target: SplashFragment): MvpPresenter<*> = target.providePresenter()

    }
}
