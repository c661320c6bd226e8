/*
 * Passes hobby selection and submission from the view to the interactor, and sends the model's
 * hobby set, loading flag and success events to the view state.
 */
package com.synelin.weezchat.presentation.main.page.myaccount.hobbies

import com.arellomobile.mvp.InjectViewState
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.dto.common.HobbyDto
import com.synelin.weezchat.domain.interactor.account.MyHobbiesInteractor
import com.synelin.weezchat.domain.model.view.myaccount.MyHobbiesModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.presentation.common.mvp.BasePresenter
import javax.inject.Inject

@InjectViewState
class MyHobbiesPresenter @Inject constructor(
    private val model: MyHobbiesModel,
    private val interactor: MyHobbiesInteractor,
    globalRouter: GlobalRouter,
    schedulersProvider: SchedulersProvider
) : BasePresenter<MyHobbiesView>(globalRouter, schedulersProvider) {
    fun toggleHobby(dto: HobbyDto, selected: Boolean) {
        interactor.toggleHobby(dto, selected)
    }

    fun submitChanges() {
        interactor.submitChanges()
            .unsubscribeOnDestroy()
    }

    /**
     * Runs on every attach, including after the view is recreated; firstElement takes only the
     * first value the stream emits, so each attach sends one snapshot of hobbies and not later
     * updates.
     */
    override fun attachView(view: MyHobbiesView?) {
        super.attachView(view)
        model.hobbies.firstElement()
            .subscribeHere { hobbies -> viewState.updateHobbies(hobbies) }
    }

    /**
     * Runs once per presenter, so the loading and success streams are subscribed only once,
     * whatever the number of attaches.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        model.loading.subscribeHere { isLoading -> viewState.showLoading(isLoading) }
        model.success.subscribeHere { viewState.showUpdateSuccess() }
    }
}
