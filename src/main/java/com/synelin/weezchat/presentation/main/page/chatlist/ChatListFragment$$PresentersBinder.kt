/*
 * Tells the MVP delegate how to fill ChatListFragment's presenter field: one field entry names the
 * property, gives its presenter class with no tag, creates the instance through the fragment's own
 * factory method and writes it back with a cast.
 */
package com.synelin.weezchat.presentation.main.page.chatlist

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

class `ChatListFragment$$PresentersBinder`: PresenterBinder<ChatListFragment>() {
    inner class presenterBinder: PresenterField<ChatListFragment>(
        "presenter",
        PresenterType.LOCAL, null,
        ChatListPresenter::class.java) {
        override fun bind(target: ChatListFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field entry declares ChatListPresenter as its presenter
            // class.
            target.presenter = presenter as ChatListPresenter
        }

        override fun providePresenter(delegated: ChatListFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }

    }
    override fun getPresenterFields(): MutableList<PresenterField<ChatListFragment>> {
        val presenters: MutableList<PresenterField<ChatListFragment>> = ArrayList(1)
        presenters.add(presenterBinder())
        return presenters
    }

}
