/*
 * Wires UserChatFragment to its presenter for the MVP library. It declares the single field
 * "presenter" as a LOCAL presenter with a null tag. The instance is built through the fragment's
 * providePresenter and stored by bind into the fragment's lateinit property.
 */
package com.synelin.weezchat.presentation.main.page.chat

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `UserChatFragment$$PresentersBinder` : PresenterBinder<UserChatFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<UserChatFragment>> {
        return mutableListOf(
                presenterBinder()
        )
    }

    inner class presenterBinder : PresenterField<UserChatFragment>(
            "presenter",
            PresenterType.LOCAL,
            null,
            UserChatPresenter::class.java
    ) {

        override fun bind(target: UserChatFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of another type is passed in.
            target.presenter = presenter as UserChatPresenter
        }

        override fun providePresenter(target: UserChatFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
