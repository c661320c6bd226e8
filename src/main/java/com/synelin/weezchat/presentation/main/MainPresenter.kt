package com.synelin.weezchat.presentation.main

import android.app.Activity
import android.net.Uri
import com.android.billingclient.api.BillingFlowParams
import com.arellomobile.mvp.InjectViewState
import com.jakewharton.rxrelay2.PublishRelay
import com.synelin.weezchat.R
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.dto.billing.BillingState
import com.synelin.weezchat.domain.interactor.AppStartInteractor
import com.synelin.weezchat.domain.interactor.billing.BillingInteractor
import com.synelin.weezchat.domain.interactor.deeplink.DeeplinkHandler
import com.synelin.weezchat.domain.model.AppStartModel
import com.synelin.weezchat.domain.model.BillingModel
import com.synelin.weezchat.domain.model.view.authorization.AuthStateModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.domain.repository.AuthRepository
import com.synelin.weezchat.domain.repository.ConfigurationRepository
import com.synelin.weezchat.presentation.common.mvp.BasePresenter
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import javax.inject.Inject

/**
 * Runs the app start behind the splash, keeps the session scope in line with the login state and
 * hands billing, deeplinks and push chats on to their handlers.
 */
@InjectViewState
class MainPresenter @Inject constructor(
    private val mainRouter: MainRouter,
    private val appStartInteractor: AppStartInteractor,
    private val appStartModel: AppStartModel,
    private val authRepository: AuthRepository,
    private val authStateModel: AuthStateModel,
    private val billingInteractor: BillingInteractor,
    private val billingModel: BillingModel,
    private val deeplinkHandler: DeeplinkHandler,
    private val configurationRepository: ConfigurationRepository,
    globalRouter: GlobalRouter,
    schedulersProvider: SchedulersProvider
) : BasePresenter<MainView>(globalRouter, schedulersProvider) {

    /**
     * Fires once the view has preloaded the home background, or failed to.
     */
    private val homeBackgroundLoaded = PublishRelay.create<Unit>()

    /**
     * False until the first screen after the splash is open. A chat asked for before that waits in
     * pendingChatId.
     */
    private var started = false
    private var pendingChatId: Long? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Seeded from storage, so the session scope is installed at once when a user is stored.
        // Login and logout push later values.
        authStateModel.loggedIn.accept(authRepository.isLogged)
        subscribeHere(authStateModel.loggedIn) { loggedIn ->
            viewState.updateSession(loggedIn)
        }

        mainRouter.startFromSplash()

        subscribeHere(appStartModel.success) { loadHomeBackground() }
        subscribeHere(appStartModel.countryError) { viewState.showUnsupportedCountryDialog() }
        subscribeHere(appStartModel.error) { error -> viewState.showSimpleDialog(error, R.string.retry, ::retry) }
        // The first screen opens only when both the splash animation and the background preload
        // are over.
        subscribeHere(
            Observable.zip(
                appStartModel.uiReadyRelay,
                homeBackgroundLoaded,
                BiFunction<Unit, Unit, Unit> { _, _ -> Unit }
            ).firstElement()
        ) { openStartScreen() }

        subscribeHere(billingModel.details) { params -> viewState.requestBilling(params) }
        subscribeHere(billingModel.state.filter { it == BillingState.PAYED }) { viewState.showBillingSucceed() }
        subscribeHere(billingModel.unconnectedDialogRequest) { viewState.showBillingNotConnected() }
        billingInteractor.connect()

        appStartInteractor.loadApp().unsubscribeOnDestroy()
    }

    override fun onDestroy() {
        billingInteractor.disconnect()
        super.onDestroy()
    }

    /**
     * Without a stored home page there is nothing to preload, and the start goes on at once.
     */
    private fun loadHomeBackground() {
        val homePage = configurationRepository.getHomePage().orNull()
        if (homePage != null) {
            viewState.loadHomeBackground(homePage.baseBackgroundUrl)
        } else {
            onGlideLoad()
        }
    }

    private fun openStartScreen() {
        started = true
        if (authRepository.isLogged) {
            mainRouter.startFromMeetings()
            pendingChatId?.let(mainRouter::openChatFromPush)
        } else {
            mainRouter.startFromWelcome()
        }
        pendingChatId = null
    }

    fun onGlideLoad() {
        homeBackgroundLoaded.accept(Unit)
    }

    fun retry() {
        appStartInteractor.loadApp().unsubscribeOnDestroy()
    }

    /**
     * A chat from a notification opens over the meet-up grid. Before the start is over it waits for
     * it, and without a logged in user it is dropped.
     */
    fun onOpenChat(interlocutorId: Long) {
        if (!started) {
            pendingChatId = interlocutorId
        } else if (authRepository.isLogged) {
            mainRouter.openChatFromPush(interlocutorId)
        }
    }

    fun setDeeplink(uri: Uri) {
        deeplinkHandler.handleDeeplink(uri)
    }

    fun requestBilling(activity: Activity, params: BillingFlowParams) {
        billingInteractor.launchBillingFlow(activity, params)
    }
}
