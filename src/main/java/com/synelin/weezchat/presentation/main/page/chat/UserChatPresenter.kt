/*
 * Drives the one-to-one chat screen. On first attach it puts the interlocutor from the screen
 * arguments into the conversation model, subscribes the view to each model stream, then starts
 * loading and marks messages as read. Sending text or images goes through the interactor, and
 * `unsubscribeOnDestroy` ties the result to the presenter's lifetime. Navigation goes through the
 * main router, and `onDestroy` releases the interactor after the base cleanup.
 */
package com.synelin.weezchat.presentation.main.page.chat

import android.net.Uri

import com.arellomobile.mvp.InjectViewState
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.dto.message.ChatScreenArgsDto
import com.synelin.weezchat.domain.dto.message.InterlocutorInfoDto
import com.synelin.weezchat.domain.interactor.chat.ConversationInteractor
import com.synelin.weezchat.domain.model.view.chat.ConversationModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.presentation.common.mvp.BasePresenter

import javax.inject.Inject

@InjectViewState
class UserChatPresenter @Inject constructor(
        private val args: ChatScreenArgsDto,
        private val model: ConversationModel,
        private val firebaseRepository: FirebaseRepository,
        private val interactor: ConversationInteractor,
        private val mainRouter: MainRouter,
        globalRouter: GlobalRouter,
        schedulers: SchedulersProvider
) : BasePresenter<ChatView>(globalRouter, schedulers) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Seeds the interlocutor before any subscription exists, so the header shows it only if
        // the relay replays its latest value.
        model.interlocutor.accept(InterlocutorInfoDto(
                args.userId, args.userName, args.userGender, args.userAvatar
        ))
        // A data emission also clears the loading indicator turned on below.
        subscribeHere(model.data) {
            viewState.showLoading(false)
            viewState.showMessages(it)
        }
        // `distinctUntilChanged` drops a value equal to the previous one, so the header is not
        // redrawn when the same info is pushed again.
        subscribeHere(model.interlocutor.distinctUntilChanged()) {
            viewState.showInterlocutorInfo(it)
        }
        subscribeHere(model.loading) {
            viewState.showLoading(it)
        }
        subscribeHere(model.message) {
            viewState.showToast(it)
        }
        subscribeHere(model.error) {
            viewState.showSimpleDialog(it)
        }
        subscribeHere(model.draft) {
            // `orNull` turns an empty draft into null so the view can clear its input.
            viewState.showDraft(it.orNull())
        }
        subscribeHere(model.webview) {
            // The analytics event is logged on every webview emission, before navigation.
            firebaseRepository.onBillingWebviewOpened()
            mainRouter.openWebviewScreen(it)
        }
        // The indicator is shown only after all subscriptions are in place, so the data emission
        // that hides it cannot be missed.
        viewState.showLoading(true)
        // The return value is not kept, because results reach the view through `model.data`.
        interactor.data()
        unsubscribeOnDestroy(interactor.markAsRead())
    }

    fun sendMessage(text: String) {
        unsubscribeOnDestroy(interactor.sendMessage(text))
    }

    fun onBackButtonClicked() {
        mainRouter.exit()
    }

    fun onAvatarClicked() {
        // When the chat was opened from that profile, going back avoids stacking a second copy of
        // the profile.
        if (args.openedFromProfile) {
            mainRouter.exit()
        } else {
            mainRouter.openUserProfile(args.userId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        interactor.release()
    }

    fun sendImageMessage(uri: Uri) {
        unsubscribeOnDestroy(interactor.sendImageMessage(uri))
    }

}
