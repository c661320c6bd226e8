/*
 * Turns logout requests into events on one relay, whose single subscriber logs out through
 * AuthRepository and then sends the user to the login screen.
 */
package com.synelin.weezchat.domain.interactor

import com.jakewharton.rxrelay2.PublishRelay
import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.domain.repository.AuthRepository

import javax.inject.Inject

class LogoutInteractor @Inject constructor(
  private val authRepository: AuthRepository,
  private val mainRouter: MainRouter,
  schedulers: SchedulersProvider
) {
  
  private val logoutEvent = PublishRelay.create<Unit>()
  /**
   * Holds the relay subscription made in init.
   */
  private val rxHelper = RxHelper()
  
  init {
    logoutEvent
      .observeOn(schedulers.ui())
      .subscribeOn(schedulers.io())
      .subscribe {
        // blockingAwait holds this subscriber until logout completes, so navigation only happens
        // afterward.
        authRepository.logout().blockingAwait()
        mainRouter.startFromLogin()
      }
      .also { rxHelper.add(it) }
  }
  
  fun requestLogout() {
    logoutEvent.accept(Unit)
  }
}
