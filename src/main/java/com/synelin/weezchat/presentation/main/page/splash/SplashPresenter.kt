/*
 * Holds back the app-start model's UI-ready signal until the splash animation ends. Subscribing
 * starts the animation, and the fragment's end callback feeds the relay that releases the signal.
 */
package com.synelin.weezchat.presentation.main.page.splash

import com.arellomobile.mvp.InjectViewState
import com.jakewharton.rxrelay2.PublishRelay
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.model.AppStartModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.presentation.common.mvp.BasePresenter
import javax.inject.Inject

@InjectViewState
class SplashPresenter @Inject constructor(
    globalRouter: GlobalRouter,
    schedulersProvider: SchedulersProvider,
    private val model: AppStartModel
) : BasePresenter<SplashView>(globalRouter, schedulersProvider) {


    /**
     * The relay has no replay, so a value accepted before the subscription in onFirstViewAttach is
     * lost.
     */
    private val animationFinished = PublishRelay.create<Unit>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeHere(
            animationFinished.firstElement()
                .observeOn(schedulersProvider.ui())
                .doOnSubscribe {
                    // This runs on subscribe, so the animation starts only once the relay is
                    // observed. firstElement then lets exactly one Unit reach uiReadyRelay.
                    viewState.showStartAnimation()
                }
        ) { model.uiReadyRelay.accept(Unit) }
    }

    fun onStartAnimationFinished() {
        animationFinished.accept(Unit)
    }
}
