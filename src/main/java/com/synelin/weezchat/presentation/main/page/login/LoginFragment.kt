/*
 * Shows the login screen, sends the user's input to LoginPresenter, and lets the presenter drive
 * the screen back through the LoginView methods below. The presenter is built by providePresenter
 * in a child scope that this fragment opens, and the generated binder assigns it to the presenter
 * field. onViewCreated wires up the buttons and the text fields. homeImageDelegate is set there,
 * so setHomeBackground needs the view to exist first.
 */
package com.synelin.weezchat.presentation.main.page.login

import android.os.Bundle
import android.view.View
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.synelin.weezchat.R
import com.synelin.weezchat.domain.model.view.authorization.LoginModel
import com.synelin.weezchat.presentation.common.android.BaseFragment
import com.synelin.weezchat.presentation.common.android.inflater.Layout
import com.synelin.weezchat.presentation.common.ext.show
import com.synelin.weezchat.presentation.common.mvp.delegate.HomeImageDelegate
import com.synelin.weezchat.presentation.di.DI
import com.synelin.weezchat.presentation.di.InstantScope
import com.synelin.weezchat.presentation.di.openChild
import kotlinx.android.synthetic.main.fragment_login.*

@Layout(contentId = R.layout.fragment_login)
class LoginFragment : BaseFragment(), LoginView {
    @InjectPresenter
    lateinit var presenter: LoginPresenter

    // Assigned only in onViewCreated; calling setHomeBackground before that throws
    // UninitializedPropertyAccessException.
    private lateinit var homeImageDelegate: HomeImageDelegate

    // The presenter lives in a child scope of the main scope, with its own LoginModel singleton
    @ProvidePresenter
    fun providePresenter(): LoginPresenter = InstantScope.create(
        { DI.mainScope.openChild(this@LoginFragment.toString()) },
        { it.bind(LoginModel::class.java).singletonInScope() }
    ).getInstance(LoginPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needs the view, so it is built here rather than at construction.
        homeImageDelegate = HomeImageDelegate(loginRoot, glide)
        buttonLogin.setOnClickListener {
            // The keyboard is hidden before the presenter starts any login work.
            hideKeyboard()
            // The login value can be null when the field has no text, because toString is reached
            // through a safe call.
            presenter.onLoginClicked(
                login = textInputLogin.getText()?.toString(),
                password = textInputPassword?.getText().toString()
            )
        }

        buttonForgetPassword.setOnClickListener {
            hideKeyboard()
            presenter.onOpenForgotPasswordClicked()
        }

        // Each edit goes to the presenter, which can then update the error text and the submit
        // button through the view methods.
        textInputLogin.textListener = {
            presenter.onLoginInputChanged(it)
        }

        textInputPassword.textListener = {
            presenter.onPasswordInputChanged(it)
        }
    }

    override fun showLoading(loading: Boolean) {
        loginProgress.show(loading)
    }

    override fun showLoginInputError(message: CharSequence?) {
        textInputLogin.showError(message)
    }

    override fun showPasswordInputError(message: CharSequence?) {
        textInputPassword.showError(message)
    }

    override fun enableSubmitButton(enable: Boolean) {
        buttonLogin.isEnabled = enable
    }

    override fun setHomeTitles(title: String, subtitle: String) {
        loginTitle.text = title
        loginSubtitle.text = subtitle
    }

    override fun setHomeBackground(url: String) {
       homeImageDelegate.setHomeBackground(url)
    }
    companion object {
        /**
         * Kotlin callers and Java callers alike can call LoginFragment.newInstance() with no
         * Companion qualifier.
         */
        @JvmStatic
        fun newInstance() = LoginFragment()
    }
}
