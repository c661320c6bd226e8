/*
 * Presenter for the chat list screen. On the first view attach it sends the home page background
 * to the view, connects the streams of ChatPreviewModel to view-state commands, and starts the
 * interactor's removal handling. On every attach and on each swipe to refresh, it asks the
 * interactor to reload. Taps either navigate through MainRouter or ask the interactor to remove a
 * chat, and the interactor is released when the presenter is destroyed.
 */
package com.synelin.weezchat.presentation.main.page.chatlist

import com.arellomobile.mvp.InjectViewState
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.dto.message.ConversationPreviewDto
import com.synelin.weezchat.domain.interactor.chatlist.ChatListInteractor
import com.synelin.weezchat.domain.model.view.chatlist.ChatPreviewModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.domain.repository.ConfigurationRepository
import com.synelin.weezchat.presentation.common.mvp.BasePresenter
import javax.inject.Inject

@InjectViewState
class ChatListPresenter @Inject constructor(
    private val repository: ConfigurationRepository,
    private val model: ChatPreviewModel,
    private val interactor: ChatListInteractor,
    private val mainRouter: MainRouter,
    globalRouter: GlobalRouter,
    schedulers: SchedulersProvider,
) : BasePresenter<ChatListView>(globalRouter, schedulers) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        repository.getHomePage().applyPresent { viewState.setHomeBackground(it.baseBackgroundUrl) }

        model.data.subscribeHere { viewState.showThreads(it) }
        model.loading.subscribeHere { viewState.showLoading(it) }
        model.onSwipeToRefreshLoading.subscribeHere { viewState.showRefreshing(it) }
        model.warning.subscribeHere { viewState.showSimpleDialog(it) }
        model.error.subscribeHere { viewState.showToast(it) }

        // Started here because onFirstViewAttach runs only for the first view, so later attaches
        // do not start a second removal handler.
        interactor.handleRemoval().unsubscribeOnDestroy()
    }

    override fun attachView(view: ChatListView?) {
        super.attachView(view)

        // Moxy calls attachView for every view attach, including a recreated view, so the list
        // reloads each time, unlike the one-time setup above.
        interactor.reload()
    }

    fun onSwipeToRefresh() {
        interactor.reload()
    }

    override fun onDestroy() {
        super.onDestroy()

        interactor.release()
    }

    fun onOpenChatClicked(preview: ConversationPreviewDto) {
        // The interactor is told about the tap before navigation starts.
        interactor.onOpenChatClicked()

        // A preview without an avatar passes a null thumbnail to the router.
        mainRouter.openUserChatByUserId(
            preview.interlocutorId,
            preview.interlocutorName,
            preview.interlocutorAvatar?.thumb,
            preview.interlocutorGender,
        )
    }

    fun onOpenProfileClicked(id: Long) {
        mainRouter.openUserProfile(id)
    }

    fun onChatRemoveClicked(id: Long) {
        interactor
            .removeChat(id)
            .unsubscribeOnDestroy()
    }
}
