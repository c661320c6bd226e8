package com.synelin.weezchat.presentation.main.part.navbar

import com.arellomobile.mvp.InjectViewState
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.domain.repository.UnreadsBadgeRepository
import com.synelin.weezchat.presentation.common.mvp.BasePresenter
import javax.inject.Inject

/**
 * Opens the session's main screens from the navigation bar and keeps its unread badge.
 */
@InjectViewState
class NavBarViewPresenter @Inject constructor(
    private val mainRouter: MainRouter,
    private val unreadsBadgeRepository: UnreadsBadgeRepository,
    globalRouter: GlobalRouter,
    schedulersProvider: SchedulersProvider
) : BasePresenter<NavBarMvpView>(globalRouter, schedulersProvider) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeHere(unreadsBadgeRepository.getUnreadsCount()) { count ->
            viewState.showUnreadsCount(count)
        }
    }

    /**
     * The count is fetched again each time a bar shows up; the badge follows through
     * getUnreadsCount.
     */
    override fun attachView(view: NavBarMvpView?) {
        super.attachView(view)
        unreadsBadgeRepository.syncUnreadsCount().onErrorComplete().subscribeHere { }
    }

    fun onMeetUpClicked() {
        mainRouter.backToMeetings()
    }

    /**
     * Over the info menu the filters take its place, so back from them returns to the meet-up grid.
     */
    fun onFiltersClicked(fromInfoMenu: Boolean) {
        if (fromInfoMenu) {
            mainRouter.replaceWithPeopleFilters()
        } else {
            mainRouter.openPeopleFilters()
        }
    }

    fun onChatsClicked() {
        mainRouter.openChatList()
    }

    fun onAccountClicked() {
        mainRouter.openAccountScreen()
    }

    fun onInfoClicked() {
        mainRouter.openInfoMenuScreen()
    }
}
