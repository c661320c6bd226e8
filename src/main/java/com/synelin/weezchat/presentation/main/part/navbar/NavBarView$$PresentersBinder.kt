package com.synelin.weezchat.presentation.main.part.navbar

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `NavBarView$$PresentersBinder` : PresenterBinder<NavBarView>() {

    /**
     * A LOCAL presenter with a null tag belongs to the bar's own child delegate and is not shared.
     * It is built through providePresenter, which resolves it from the session scope.
     */
    inner class presenterBinder : PresenterField<NavBarView>(
        "presenter",
        PresenterType.LOCAL,
        null,
        NavBarViewPresenter::class.java
    ) {

        override fun bind(target: NavBarView, presenter: MvpPresenter<*>) {
            target.presenter = presenter as NavBarViewPresenter
        }

        override fun providePresenter(delegateTarget: NavBarView): MvpPresenter<*> =
            delegateTarget.providePresenter()
    }

    /**
     * The bar has exactly one presenter field.
     */
    override fun getPresenterFields(): MutableList<PresenterField<NavBarView>> {
        val presenters = ArrayList<PresenterField<NavBarView>>(1)
        presenters.add(presenterBinder())
        return presenters
    }
}
