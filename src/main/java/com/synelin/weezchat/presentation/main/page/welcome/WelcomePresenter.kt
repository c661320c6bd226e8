/*
 * Loads the home page configuration once, pushes its titles and background to the view, and turns
 * button clicks into router calls.
 */
package com.synelin.weezchat.presentation.main.page.welcome

import com.arellomobile.mvp.InjectViewState
import com.noveogroup.preferences.lambda.Consumer
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.dto.country.HomePage
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.domain.repository.ConfigurationRepository
import com.synelin.weezchat.presentation.common.mvp.BasePresenter

import javax.inject.Inject

@InjectViewState
class WelcomePresenter @Inject constructor(
    private val repository: ConfigurationRepository,
    private val mainRouter: MainRouter,
    schedulers: SchedulersProvider,
    globalRouter: GlobalRouter
) : BasePresenter<WelcomeView>(globalRouter, schedulers) {

    /**
     * Moxy calls this once per presenter, so the repository is queried once; views attached later
     * receive the values replayed by viewState.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // applyPresent comes from BasePresenter; the consumer receives the loaded HomePage and
        // forwards its fields unchanged.
        repository.getHomePage()
            .applyPresent(Consumer<HomePage> {
                viewState.setHomeTitles(it.baseLineTitleKey, it.baseLineSubtitleKey)
                viewState.setHomeBackground(it.baseBackgroundUrl)
            })
    }

    fun onOpenLoginClicked() {
        mainRouter.openLogin()
    }

    fun onOpenRegistrationClicked() {
        mainRouter.openRegistration()
    }

}
