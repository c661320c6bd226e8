/*
 * Runs the password-recovery screen: it passes the user's input and button clicks to
 * ForgotPasswordPresenter, and implements ForgotPasswordView so the presenter can switch the input
 * mode, show progress, enable submit, and set the header and background. The presenter comes from
 * a child DI scope that also binds ForgotPasswordModel.
 */
package com.synelin.weezchat.presentation.main.page.forgotpassword

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.synelin.weezchat.R
import com.synelin.weezchat.domain.model.view.authorization.ForgotPasswordModel
import com.synelin.weezchat.presentation.common.android.BaseFragment
import com.synelin.weezchat.presentation.common.android.inflater.Layout
import com.synelin.weezchat.presentation.common.android.widget.ConnectionTextInputLayout
import com.synelin.weezchat.presentation.common.ext.show
import com.synelin.weezchat.presentation.common.mvp.delegate.HomeImageDelegate
import com.synelin.weezchat.presentation.di.DI
import com.synelin.weezchat.presentation.di.InstantScope
import com.synelin.weezchat.presentation.di.openChild

@Layout(contentId = R.layout.fragment_forgot_password)
class ForgotPasswordFragment: BaseFragment(), ForgotPasswordView {

	@InjectPresenter
	lateinit var presenter: ForgotPasswordPresenter
	// Child scope of the main scope, named after this fragment instance
	@ProvidePresenter
	fun providePresenter() = InstantScope.create({
		DI.mainScope.openChild(this@ForgotPasswordFragment.toString())
	}, {
		it.bind(ForgotPasswordModel::class.java).singletonInScope()
	}).getInstance(ForgotPasswordPresenter::class.java)

	/**
	 * Assigned only in onViewCreated, so setHomeBackground called before the view exists throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var homeImageDelegate: HomeImageDelegate

	companion object {
		@JvmStatic
		fun newInstance() = ForgotPasswordFragment()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		homeImageDelegate = HomeImageDelegate(
			requireView().findViewById(R.id.recoverPasswordBackground),
			glide
		)

		requireView().findViewById<Button>(R.id.buttonRecoverPassword)
			.setOnClickListener {
				hideKeyboard()

				// Use the login input while it is shown, otherwise the email input
				val textInputLayout = requireView().findViewById<ConnectionTextInputLayout>(R.id.textInputLogin)
					.takeIf { it.isVisible }
					?: requireView().findViewById<ConnectionTextInputLayout>(R.id.textInputEmailAr)

				// A null text ignores the click without calling the presenter; an empty string is
				// still sent.
				val text: String = textInputLayout.getText()?.toString() ?: return@setOnClickListener
				// The flag comes from whichever field was picked above, so the presenter knows
				// whether the text is a login or an email.
				val isEmail = textInputLayout.isEmailField()

				presenter.onSendRecoveryClicked(text, isEmail)
			}

		// Both inputs report to the same handler, so typing in either visible field reaches the
		// presenter the same way.
		requireView().findViewById<ConnectionTextInputLayout>(R.id.textInputLogin)
			.textListener = presenter::onLoginInputChanged
		requireView().findViewById<ConnectionTextInputLayout>(R.id.textInputEmailAr)
			.textListener = presenter::onLoginInputChanged

		requireView().findViewById<Button>(R.id.buttonLogin)
			.setOnClickListener {
				hideKeyboard()
				presenter.onOpenLoginClicked()
			}
	}

	/**
	 * true shows the email field and its instruction and hides the login field; false does the
	 * reverse. Exactly one input stays visible, which the click handler relies on when it checks
	 * isVisible.
	 */
	override fun showEmailRestrictionMode(enabled: Boolean) {
		requireView().findViewById<TextView>(R.id.recoverPasswordMessage)
			.setText(
				getString(
					when (enabled) {
						true -> R.string.forgotten_password_instruction_a_r
						else -> R.string.forgottent_password_instruction
					}
				)
			)
		requireView().findViewById<ConnectionTextInputLayout>(R.id.textInputLogin)
						.show(!enabled)
		requireView().findViewById<ConnectionTextInputLayout>(R.id.textInputEmailAr)
						.show(enabled)
	}

	/**
	 * Shows the progress view while loading is true and hides it when false.
	 */
	override fun showLoading(loading: Boolean) {
		requireView().findViewById<View>(R.id.recoverPasswordProgress)
			.show(loading)
	}

	/**
	 * Lets the presenter block or allow the recovery request.
	 */
	override fun enableSubmitButton(enable: Boolean) {
		requireView().findViewById<Button>(R.id.buttonRecoverPassword).isEnabled = enable
	}

	/**
	 * Fills the header texts with values supplied by the presenter.
	 */
	override fun setHomeTitles(title: String, subtitle: String) {
		requireView().findViewById<TextView>(R.id.appTitle).text = title
		requireView().findViewById<TextView>(R.id.appSubtitle).text = subtitle
	}

	/**
	 * Hands the URL to the delegate bound to the recoverPasswordBackground view and glide.
	 */
	override fun setHomeBackground(url: String) {
		homeImageDelegate.setHomeBackground(url)
	}
}
