/*
 * Drives the nearby-users meet-up page. It binds MeetUpModel streams to MeetUpView commands and
 * starts loading through the two interactors. It also routes user clicks to MainRouter. The view
 * reports rendered data back through onDataLoaded, which gates the one-time opening of the
 * personalization screen.
 */
package com.synelin.weezchat.presentation.main.page.meetup

import com.arellomobile.mvp.InjectViewState
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.dto.user.UserMeetUpDto
import com.synelin.weezchat.domain.interactor.meetup.PersonalizationInteractor
import com.synelin.weezchat.domain.interactor.meetup.UsersNearByInteractor
import com.synelin.weezchat.domain.model.view.meetup.MeetUpModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.presentation.common.mvp.BasePresenter
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@InjectViewState
class MeetUpPresenter @Inject constructor(
        private val model: MeetUpModel,
        private val interactor: UsersNearByInteractor,
        private val personalizationInteractor: PersonalizationInteractor,
        private val mainRouter: MainRouter,
        globalRouter: GlobalRouter,
        schedulersProvider: SchedulersProvider
) : BasePresenter<MeetUpView>(globalRouter, schedulersProvider) {

    /**
     * Subscriptions are made before the load calls at the end, so model values produced by those
     * calls already have subscribers waiting.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        model.data.subscribeHere { viewState.showUsers(it) }
        model.loading.subscribeHere { viewState.showLoading(it) }
        model.onScrollToEndLoading.subscribeHere { viewState.showLoadMore(it) }
        model.onSwipeToRefreshLoading.subscribeHere { viewState.showRefreshing(it) }
        model.error.subscribeHere { viewState.showSimpleDialog(it) }
        model.noDataError.subscribeHere { viewState.showTheFirstLoadFailed() }
        // footerLink carries an optional value, and orNull turns an absent link into null for
        // showFooter.
        model.footerLink.subscribeHere { link -> viewState.showFooter(link.orNull()) }
        // Opens personalisation once, after both the request and the first data callback arrived
        Observables.combineLatest(model.personalizationScreenRequest, model.dataCallback)
                .firstElement()
                .delay(PERSONALIZATION_DELAY, TimeUnit.MILLISECONDS)
                .subscribeHere { mainRouter.openPersonalisation() }
        // Unlike onSwipeToRefresh and retry, a refresh request from the model also turns the
        // refreshing indicator on itself.
        model.refreshRequest.subscribeHere {
            interactor.reload()
            viewState.showRefreshing(true)
        }

        interactor.data()
        personalizationInteractor.loadProfile()
        personalizationInteractor.handleVisits()
    }

    fun onSwipeToRefresh() {
        interactor.reload()
    }

    /**
     * Performs the same reload as onSwipeToRefresh.
     */
    fun retry() {
        interactor.reload()
    }

    /**
     * Base teardown runs first, then the interactor that was started in onFirstViewAttach is
     * released.
     */
    override fun onDestroy() {
        super.onDestroy()
        interactor.release()
    }

    fun onOpenUserProfileClicked(id: Long) {
        interactor.onUserProfileOpen()
        mainRouter.openUserProfile(id)
    }

    /**
     * Name, avatar and gender are taken from the list item and passed along with the id when
     * opening the chat.
     */
    fun onOpenChatClicked(user: UserMeetUpDto) {
        interactor.onUserChatOpen()
        mainRouter.openUserChatByUserId(user.id, user.name, user.avatar, user.gender)
    }

    /**
     * Called by the view once data is shown. Each call emits into dataCallback, one of the two
     * inputs combined to open personalization.
     */
    fun onDataLoaded() {
        model.dataCallback.accept(Unit)
    }

    fun openFooterLink(footerLink: String) {
        mainRouter.openWebviewScreen(footerLink)
    }

    companion object {
        /**
         * Delay in milliseconds after both personalization inputs have emitted. Because of
         * firstElement, the screen opens at most once per attach.
         */
        const val PERSONALIZATION_DELAY = 500L
    }
}
