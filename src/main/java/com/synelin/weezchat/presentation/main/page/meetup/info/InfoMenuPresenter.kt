/*
 * Drives the info menu. On the first view attach it pushes the configured info links, then reveals
 * the screen after SHOW_DELAY milliseconds. Opening a link hands its url to the main router's
 * webview screen.
 */
package com.synelin.weezchat.presentation.main.page.meetup.info

import com.arellomobile.mvp.InjectViewState
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.network.model.configuration.InfoLink
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.domain.repository.ConfigurationRepository
import com.synelin.weezchat.presentation.common.mvp.BasePresenter
import io.reactivex.Completable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@InjectViewState
class InfoMenuPresenter @Inject constructor(
    private val configurationRepository: ConfigurationRepository,
    private val mainRouter: MainRouter,
    globalRouter: GlobalRouter,
    schedulersProvider: SchedulersProvider
) : BasePresenter<InfoMenuView>(globalRouter, schedulersProvider) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // When the repository holds no links, the empty fallback just clears the layout.
        viewState.showLinks(configurationRepository.getInfoLinks().or(emptyList()))

        // The delay lets the view's immediate hidden state settle first. showScreen(true) takes
        // the interface default animateChanges = true, so the content slides in.
        Completable.timer(SHOW_DELAY, TimeUnit.MILLISECONDS)
            .subscribeHere { viewState.showScreen(true) }
    }

    fun openLink(infoLink: InfoLink) {
        mainRouter.openWebviewScreen(infoLink.url)
    }

    companion object {
        /**
         * Delay in milliseconds before the menu is revealed.
         */
        const val SHOW_DELAY = 300L
    }
}
