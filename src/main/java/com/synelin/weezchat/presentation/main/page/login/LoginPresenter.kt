/*
 * Presenter for the login form, where data moves both ways through LoginModel. On first attach it
 * fills the header from the stored home page and forwards each model stream to the view. Text
 * changes and the submit click go the other way: they are handed to LoginInteractor, and its
 * loading, errors and success come back as model stream values rather than as return values.
 * Navigation to the meet-up grid or to the forgot password screen goes through MainRouter.
 */
package com.synelin.weezchat.presentation.main.page.login

import com.arellomobile.mvp.InjectViewState
import com.synelin.weezchat.R
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.interactor.auth.LoginInteractor
import com.synelin.weezchat.domain.model.view.authorization.LoginModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.domain.repository.ConfigurationRepository
import com.synelin.weezchat.presentation.common.mvp.BasePresenter

import javax.inject.Inject

/**
 * Binds the login screen to LoginModel streams and sends the login request through the
 * interactor.
 */
@InjectViewState
class LoginPresenter @Inject constructor(private val repository: ConfigurationRepository, private val interactor: LoginInteractor,
                                         private val model: LoginModel, private val mainRouter: MainRouter,
                                         globalRouter: GlobalRouter, schedulersProvider: SchedulersProvider)
    : BasePresenter<LoginView>(globalRouter, schedulersProvider) {

    /**
     * Moxy runs this once per presenter, so these subscriptions are made a single time even if the
     * fragment's view is recreated.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // If no home page is stored, the block does not run and the view keeps its default titles
        // and background.
        repository.getHomePage().applyPresent { page ->
            viewState.setHomeTitles(page.baseLineTitleKey, page.baseLineSubtitleKey)
            viewState.setHomeBackground(page.baseBackgroundUrl)
        }

        subscribeHere(model.loading) { loading -> viewState.showLoading(loading) }
        // On success the app routes straight to startFromMeetings, and the view gets no message of
        // its own.
        subscribeHere(model.success) { mainRouter.startFromMeetings() }
        // Plain messages open a dialog with no action label passed in, while errors pass
        // R.string.close.
        subscribeHere(model.message) { message -> viewState.showSimpleDialog(message) }
        subscribeHere(model.error) { error -> viewState.showSimpleDialog(error, R.string.close) }
        subscribeHere(model.loginInputError) { message -> viewState.showLoginInputError(message) }
        subscribeHere(model.passwordInputError) { message -> viewState.showPasswordInputError(message) }
        // Submit is enabled only while the login is filled and the password is valid.
        subscribeHere(model.inputState) { (loginFilled, passwordValid) ->
            viewState.enableSubmitButton(loginFilled && passwordValid)
        }
    }

    fun onLoginClicked(login: String?, password: String?) {
        // The outcome comes back through the model streams subscribed above, and this subscription
        // ends when the presenter is destroyed.
        interactor.login(login, password).unsubscribeOnDestroy()
    }

    fun onLoginInputChanged(text: CharSequence) {
        // Each text change is sent on as a String; the submit button only changes when inputState
        // emits.
        interactor.onLoginInputChanged(text.toString())
    }

    fun onPasswordInputChanged(text: CharSequence) {
        interactor.onPasswordInputChanged(text.toString())
    }

    fun onOpenForgotPasswordClicked() {
        mainRouter.openForgotPassword()
    }
}
