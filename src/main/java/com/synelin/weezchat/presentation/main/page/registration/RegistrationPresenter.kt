/*
 * Runs the registration screen's presenter side. onFirstViewAttach seeds the input state, shows
 * the configured type and home page, and maps each RegistrationModel stream to one view call or to
 * navigation. After that, the fragment's text, focus and gender events reach the interactor
 * through the small forwarding methods. The local gender field and model.inputState together
 * decide whether submit is enabled. onRegisterClicked starts the sign up only after a gender has
 * been chosen.
 */
package com.synelin.weezchat.presentation.main.page.registration

import com.arellomobile.mvp.InjectViewState
import com.synelin.weezchat.R
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.dto.common.GenderDto
import com.synelin.weezchat.domain.interactor.registration.RegistrationInteractor
import com.synelin.weezchat.domain.model.view.authorization.registration.RegistrationInputState
import com.synelin.weezchat.domain.model.view.authorization.registration.RegistrationModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.domain.repository.ConfigurationRepository
import com.synelin.weezchat.presentation.common.mvp.BasePresenter

import javax.inject.Inject

/**
 * Binds the registration screen to RegistrationModel streams and sends the sign up through the
 * interactor, which validates only the inputs the configured registration type asks for.
 */
@InjectViewState
class RegistrationPresenter @Inject constructor(private val repository: ConfigurationRepository, private val interactor: RegistrationInteractor,
                                                private val model: RegistrationModel, private val mainRouter: MainRouter,
                                                globalRouter: GlobalRouter, schedulersProvider: SchedulersProvider)
    : BasePresenter<RegistrationView>(globalRouter, schedulersProvider) {

    /**
     * Null until the user picks one; submit stays disabled until then.
     */
    private var gender: GenderDto? = null

    /**
     * Runs for the first view only; a recreated view gets its state back from the replayed view
     * commands instead.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The interactor only copies the input state, so it is seeded here with the configured type.
        model.inputState.accept(RegistrationInputState(interactor.type))
        // Goes through viewState with AddToEndSingleStrategy, so every later view gets the same
        // email and phone visibility.
        viewState.showRegistrationType(interactor.type)

        repository.getHomePage().applyPresent { page ->
            viewState.setHomeTitles(page.baseLineTitleKey, page.baseLineSubtitleKey)
            viewState.setHomeBackground(page.baseBackgroundUrl)
        }

        subscribeHere(model.loading) { loading -> viewState.showLoading(loading) }
        // Navigation goes through mainRouter rather than viewState, so it is not queued for a
        // view.
        subscribeHere(model.success) { mainRouter.startFromMeetings() }
        // The model's error text is shown as a dialog whose only action is the close label, with
        // no callback.
        subscribeHere(model.error) { error -> viewState.showSimpleDialog(error, R.string.close) }
        subscribeHere(model.emailInputError) { message -> viewState.showEmailInputError(message) }
        subscribeHere(model.phoneInputError) { message -> viewState.showPhoneInputError(message) }
        subscribeHere(model.passwordInputError) { message -> viewState.showPasswordInputError(message) }
        // The emitted item is ignored; updateSubmitButton reads model.inputState.value itself.
        subscribeHere(model.inputState) { updateSubmitButton() }
    }

    /**
     * Both conditions must hold: with gender MAN but a null inputState value, the button is
     * disabled, and a filled state without a gender is disabled too.
     */
    private fun updateSubmitButton() {
        viewState.enableSubmitButton(gender != null && model.inputState.value?.getFilled() == true)
    }

    /**
     * The gender is stored before updateSubmitButton, so the check already sees the new choice.
     */
    fun onGenderSelected(gender: GenderDto) {
        interactor.onGenderSelectionClick()
        this.gender = gender
        viewState.showGender(gender)
        updateSubmitButton()
    }

    /**
     * toString takes a copy of the current text, so the interactor never holds the editable field
     * content.
     */
    fun onEmailInputChanged(text: CharSequence) {
        interactor.onEmailInputChanged(text.toString())
    }

    fun onPhoneInputChanged(text: CharSequence) {
        interactor.onPhoneInputChanged(text.toString())
    }

    fun onPasswordInputChanged(text: CharSequence) {
        interactor.onPasswordInputChanged(text.toString())
    }

    /**
     * Focus starts are only forwarded; no view call is made here.
     */
    fun onEmailClicked() {
        interactor.onEmailClick()
    }

    fun onPhoneClicked() {
        interactor.onPhoneClick()
    }

    fun onPasswordClicked() {
        interactor.onPasswordClick()
    }

    /**
     * Email and phone are null when the registration type does not ask for them.
     */
    fun onRegisterClicked(email: String?, phone: String?, password: String?) {
        // The local copy makes gender non-null for the call; without a choice the click does
        // nothing.
        val gender = gender ?: return
        // A null password is sent as an empty string, and the returned subscription is handed to
        // unsubscribeOnDestroy.
        interactor.register(gender, email, phone, password.orEmpty()).unsubscribeOnDestroy()
    }
}
