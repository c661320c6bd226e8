/*
 * Drives the forgot-password screen. On first attach it chooses the input mode, loads the home
 * page titles and background, and binds the model's loading, message, error and input streams to
 * the view state. User actions then come back in through the send, input-changed and open-login
 * calls.
 */
package com.synelin.weezchat.presentation.main.page.forgotpassword

import com.arellomobile.mvp.InjectViewState
import com.synelin.weezchat.R
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.data.storage.Storage
import com.synelin.weezchat.domain.dto.country.CountryCode
import com.synelin.weezchat.domain.interactor.forgotpassword.ForgotPasswordInteractor
import com.synelin.weezchat.domain.model.view.authorization.ForgotPasswordModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.domain.repository.ConfigurationRepository
import com.synelin.weezchat.presentation.common.mvp.BasePresenter

import javax.inject.Inject

@InjectViewState
class ForgotPasswordPresenter @Inject constructor(private val repository: ConfigurationRepository, private val interactor: ForgotPasswordInteractor,
                                                  private val model: ForgotPasswordModel, private val mainRouter: MainRouter,
                                                  private val storage: Storage, private val resourceManager: ResourceManager,
                                                  globalRouter: GlobalRouter, schedulersProvider: SchedulersProvider)
    : BasePresenter<ForgotPasswordView>(globalRouter, schedulersProvider) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Restriction mode is on only when the stored country is ARGENTINA and the
        // R.bool.app_type_toolov resource is true; if either check fails, false is sent.
        viewState.showEmailRestrictionMode(storage.country() == CountryCode.ARGENTINA && resourceManager.getBoolean(R.bool.app_type_toolov))

        repository.getHomePage().applyPresent { page ->
            viewState.setHomeTitles(page.baseLineTitleKey, page.baseLineSubtitleKey)
            viewState.setHomeBackground(page.baseBackgroundUrl)
        }

        // Each model stream is forwarded through the view state, so values that arrive while no
        // view is attached are kept or dropped by the strategies in ForgotPasswordView$$State.
        subscribeHere(model.loading) { loading -> viewState.showLoading(loading) }
        subscribeHere(model.message) { message -> viewState.showToast(message) }
        subscribeHere(model.error) { error -> viewState.showSimpleDialog(error, R.string.close) }
        subscribeHere(model.inputState) { enabled -> viewState.enableSubmitButton(enabled) }
    }

    fun onSendRecoveryClicked(input: String, isEmailRestricted:Boolean) {
        interactor.sendRecoveryMessage(input, isEmailRestricted).unsubscribeOnDestroy()
    }

    fun onLoginInputChanged(login: CharSequence) {
        model.inputState.apply {
            // A value is pushed only when it changes: typing "a" then "ab" emits true once, and
            // clearing the field to spaces emits false, so enableSubmitButton is not called on
            // every keystroke.
            val newValue = login.isNotBlank()
            if (newValue != value) accept(newValue)
        }
    }

    fun onOpenLoginClicked() {
        mainRouter.exit()
    }
}
