/*
 * Renders the registration screen and forwards its input to RegistrationPresenter. Moxy injects
 * the presenter through providePresenter. onViewCreated then routes gender clicks, text changes,
 * input starts and the register click to presenter methods. The presenter answers through the
 * RegistrationView methods, which switch the visible inputs, the checked gender, the errors, the
 * loading indicator, the submit button and the home titles and background.
 */
package com.synelin.weezchat.presentation.main.page.registration

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.synelin.weezchat.R
import com.synelin.weezchat.domain.dto.common.GenderDto
import com.synelin.weezchat.domain.dto.common.RegistrationType
import com.synelin.weezchat.domain.model.view.authorization.registration.RegistrationModel
import com.synelin.weezchat.presentation.common.android.BaseFragment
import com.synelin.weezchat.presentation.common.android.inflater.Layout
import com.synelin.weezchat.presentation.common.android.widget.ConnectionTextInputLayout
import com.synelin.weezchat.presentation.common.ext.show
import com.synelin.weezchat.presentation.common.mvp.delegate.HomeImageDelegate
import com.synelin.weezchat.presentation.di.DI
import com.synelin.weezchat.presentation.di.InstantScope
import com.synelin.weezchat.presentation.di.openChild
import kotlinx.android.synthetic.main.fragment_registration.*

@Layout(contentId = R.layout.fragment_registration)
class RegistrationFragment : BaseFragment(), RegistrationView {
    // Moxy assigns this through RegistrationFragment$$PresentersBinder, which builds the presenter
    // by calling providePresenter.
    @InjectPresenter
    lateinit var presenter: RegistrationPresenter

    // Assigned in onViewCreated, so setHomeBackground works only once the view exists.
    private lateinit var homeImageDelegate: HomeImageDelegate

    // The presenter lives in a child scope of the main scope, with its own RegistrationModel
    // singleton shared with the interactor.
    @ProvidePresenter
    fun providePresenter(): RegistrationPresenter = InstantScope.create(
        { DI.mainScope.openChild(this@RegistrationFragment.toString()) },
        { it.bind(RegistrationModel::class.java).singletonInScope() }
    ).getInstance(RegistrationPresenter::class.java)

    // Listeners are set on each new view. A recreated view is therefore wired to the same
    // presenter again.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needs the root view, so it is created here and not at construction.
        homeImageDelegate = HomeImageDelegate(registrationRoot, glide)

        // Clicks, not check changes, so replaying the chosen gender to a new view reports nothing.
        registrationGenderMan.setOnClickListener { presenter.onGenderSelected(GenderDto.MAN) }
        registrationGenderWoman.setOnClickListener { presenter.onGenderSelected(GenderDto.WOMAN) }

        buttonRegister.setOnClickListener {
            hideKeyboard()
            // Hidden inputs are not asked for by the registration type, so they send nothing.
            presenter.onRegisterClicked(
                email = textInputEmail.visibleText(),
                phone = textInputPhone.visibleText(),
                password = textInputPassword.getText()?.toString()
            )
        }

        // Every change goes to the presenter, so errors and the submit state follow the typing.
        textInputEmail.textListener = presenter::onEmailInputChanged
        // These are method references, so every text change is handed over without extra state in
        // the fragment.
        textInputPhone.textListener = presenter::onPhoneInputChanged
        textInputPassword.textListener = presenter::onPasswordInputChanged

        // The start of input in each field is reported through that field's own presenter method.
        textInputEmail.inputStartListener = presenter::onEmailClicked
        textInputPhone.inputStartListener = presenter::onPhoneClicked
        textInputPassword.inputStartListener = presenter::onPasswordClicked
    }

    // A field hidden by showRegistrationType gives null. For example, with type EMAIL the phone
    // input is hidden, so phone arrives as null.
    private fun ConnectionTextInputLayout.visibleText(): String? =
        if (isVisible) getText()?.toString() else null

    // PHONE hides email and EMAIL hides phone. Any other type leaves both inputs shown.
    override fun showRegistrationType(type: RegistrationType) {
        textInputEmail.show(type != RegistrationType.PHONE)
        textInputPhone.show(type != RegistrationType.EMAIL)
    }

    // Both flags come from the same value, so at most one gender button is checked.
    override fun showGender(gender: GenderDto) {
        registrationGenderMan.isChecked = gender == GenderDto.MAN
        registrationGenderWoman.isChecked = gender == GenderDto.WOMAN
    }

    override fun showLoading(loading: Boolean) {
        registrationProgress.show(loading)
    }

    // The message is passed on unchanged, including null.
    override fun showEmailInputError(message: CharSequence?) {
        textInputEmail.showError(message)
    }

    override fun showPhoneInputError(message: CharSequence?) {
        textInputPhone.showError(message)
    }

    override fun showPasswordInputError(message: CharSequence?) {
        textInputPassword.showError(message)
    }

    override fun enableSubmitButton(enable: Boolean) {
        buttonRegister.isEnabled = enable
    }

    override fun setHomeTitles(title: String, subtitle: String) {
        registrationTitle.text = title
        registrationSubtitle.text = subtitle
    }

    override fun setHomeBackground(url: String) {
        homeImageDelegate.setHomeBackground(url)
    }

    // newInstance takes no arguments, and the fragment reads none.
    companion object {
        @JvmStatic
        fun newInstance() = RegistrationFragment()
    }
}
