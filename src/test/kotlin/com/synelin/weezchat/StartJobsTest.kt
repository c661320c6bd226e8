/*
 * Runs the app's first screens end to end through AppTest's launch, click, typeInto and waitFor
 * helpers. The server fake records each request as a "METHOD path" string in server.calls. Tests
 * move between fragments by clicking, then poll waitFor with a block that yields null until the
 * expected fragment, dialog, error text or request appears. Setting server.clientAddress before
 * starting the activity leads to the unsupported-country dialog and to the phone-based forms.
 * Field errors are read from the TextInputLayout inside each ConnectionTextInputLayout, and
 * dialogs from Robolectric's ShadowDialog list.
 */
package com.synelin.weezchat

import android.animation.AnimatorSet
import android.app.AlertDialog
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.transition.TransitionInflater
import androidx.transition.Visibility
import com.google.android.material.textfield.TextInputLayout
import com.synelin.weezchat.presentation.common.android.widget.ConnectionTextInputLayout
import com.synelin.weezchat.presentation.main.MainActivity
import com.synelin.weezchat.presentation.main.page.forgotpassword.ForgotPasswordFragment
import com.synelin.weezchat.presentation.main.page.login.LoginFragment
import com.synelin.weezchat.presentation.main.page.meetup.MeetUpFragment
import com.synelin.weezchat.presentation.main.page.registration.RegistrationFragment
import com.synelin.weezchat.presentation.main.page.welcome.WelcomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** Jobs 1-5: start, welcome, log in, forgot password, register. */
class StartJobsTest : AppTest() {

    @Test
    fun startShowsWelcomeWithConfiguredTitles() {
        assertTrue(launch() is WelcomeFragment)
        // On start, the country lookup comes before the configuration fetch.
        assertEquals(listOf("POST /geoip/getCountryByIp", "GET /configuration/getall"), server.calls.take(2))
        // texts() is the failure message, so a failing run shows what was on screen.
        assertTrue(texts().toString(), texts().containsAll(listOf(activity.getString(R.string.home_title), activity.getString(R.string.home_subtitle))))
        // Waits until the welcome background has become a bitmap drawable.
        waitFor { view(R.id.welcomeRoot).background as? BitmapDrawable }
        click(R.id.welcomeButtonRegistration)
        waitFor { screen() as? RegistrationFragment }
    }

    @Test
    fun logoBounceOvershootsAndSettlesWithinTheTransitionsDuration() {
        launch()
        // Visibility.onAppear is called directly, so the animator is obtained without running a
        // transition.
        val transition = TransitionInflater.from(activity).inflateTransition(R.transition.transition_logo_splash) as Visibility
        val logo = View(activity)
        // A bare View in a new FrameLayout is enough, since only the logo's scale is read
        // afterwards.
        val bounce = transition.onAppear(FrameLayout(activity), logo, null, null) as AnimatorSet
        // as the transition does when it runs the animator
        bounce.duration = transition.duration
        // With the transition's duration applied, the whole set lasts 600 ms, so the bounce fits
        // inside the transition.
        assertEquals(600L, bounce.totalDuration)
        // At 570 of 600 ms the logo is still overshooting at scale 1.2, and at 600 ms it has
        // settled to 1.
        bounce.currentPlayTime = 570
        assertEquals(1.2f, logo.scaleX, 0.01f)
        bounce.currentPlayTime = 600
        assertEquals(1f, logo.scaleX, 0.01f)
    }

    @Test
    fun unsupportedCountryDialogRetriesTheStart() {
        server.clientAddress = "10.0.0.3"
        // setup() runs the activity through create, start and resume. The address is set first, so
        // the first country lookup already uses it.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val dialog = waitFor { dialog(activity.getString(R.string.appunavailablecountry)) }
        // Cleared before the retry, and the test then expects Welcome plus two country lookups in
        // total.
        server.clientAddress = null
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { screen() as? WelcomeFragment }
        assertEquals(2, server.calls.count { it == "POST /geoip/getCountryByIp" })
    }

    @Test
    fun loginOpensMeetUpAndASecondLaunchKeepsTheSession() {
        assertTrue(launchLoggedIn() is MeetUpFragment)
        // The first activity is destroyed, yet the second launch must still open the meet-up grid.
        controller.pause().stop().destroy()
        // Cleared so that the next checks see only the second launch's requests.
        server.calls.clear()
        assertTrue(launch() is MeetUpFragment)
        assertEquals("GET /configuration/getall", server.calls.first())
        // With a session, the country lookup is skipped and the configuration fetch comes first.
        assertFalse(server.calls.contains("POST /geoip/getCountryByIp"))
    }

    @Test
    fun loginSubmitFollowsInputAndServerCodesShowOnFields() {
        launch()
        click(R.id.welcomeButtonLogin)
        val root = waitFor { screen() as? LoginFragment }.requireView()
        val login = root.findViewById<ConnectionTextInputLayout>(R.id.textInputLogin)
        val password = root.findViewById<ConnectionTextInputLayout>(R.id.textInputPassword)
        val submit = root.findViewById<View>(R.id.buttonLogin)
        // The password is typed first: submit stays disabled while the login is empty or only
        // spaces.
        typeInto(password, "demo123")
        assertFalse(submit.isEnabled)
        typeInto(login, "   ")
        assertFalse(submit.isEnabled)
        typeInto(login, "demo@example.com")
        assertTrue(submit.isEnabled)
        typeInto(password, "demo")
        // A 4-character password disables submit and shows the message with the bounds 5 and 25.
        assertFalse(submit.isEnabled)
        assertEquals(activity.getString(R.string.too_short_password, 5, 25), error(password))
        // wrong1 passes the local checks, so the server's answer decides the error shown on the
        // password field.
        typeInto(password, "wrong1")
        click(R.id.buttonLogin)
        waitFor { error(password)?.takeIf { it == activity.getString(R.string.bad_password) } }
        // For an unknown login the error moves to the login field, and the screen stays on Login.
        typeInto(login, "nobody@example.com")
        click(R.id.buttonLogin)
        waitFor { error(login)?.takeIf { it == activity.getString(R.string.bad_login) } }
        assertTrue(screen() is LoginFragment)
    }

    @Test
    fun forgotPasswordByEmailShowsSentToastOrErrorDialogAndBackReturnsToLogin() {
        val input = openForgotPassword()
        typeInto(input, "nobody@example.com")
        click(R.id.buttonRecoverPassword)
        // The dialog for the unknown address is dismissed before the second try.
        waitFor { dialog(activity.getString(R.string.password_recuperation_wrong_email)) }.dismiss()
        typeInto(input, "demo@example.com")
        click(R.id.buttonRecoverPassword)
        waitFor { texts().takeIf { it.contains(activity.getString(R.string.recovery_password_email_sent)) } }
        // Each of the two tries sends one recovery request.
        assertEquals(2, server.calls.count { it == "GET /api/send_password_recovery_email" })
        click(R.id.buttonLogin)
        waitFor { screen() as? LoginFragment }
    }

    @Test
    fun forgotPasswordGoesByPhoneWhereTheCountryRegistersByPhone() {
        // Set before openForgotPassword launches the app, so the form takes a phone number.
        server.clientAddress = "10.0.0.2"
        typeInto(openForgotPassword(), "07700900001")
        click(R.id.buttonRecoverPassword)
        waitFor { texts().takeIf { it.contains(activity.getString(R.string.recovery_password_email_sent)) } }
    }

    @Test
    fun registerShowsTheTypeFieldsAndLiveErrorsThenLogsIn() {
        launch()
        click(R.id.welcomeButtonRegistration)
        val root = waitFor { screen() as? RegistrationFragment }.requireView()
        val email = root.findViewById<ConnectionTextInputLayout>(R.id.textInputEmail)
        val password = root.findViewById<ConnectionTextInputLayout>(R.id.textInputPassword)
        val submit = root.findViewById<View>(R.id.buttonRegister)
        // Email registration shows the email field and hides the phone field.
        assertTrue(email.isShown)
        assertFalse(root.findViewById<View>(R.id.textInputPhone).isShown)
        // Errors appear while typing, before any submit.
        typeInto(email, "new@")
        assertEquals(activity.getString(R.string.bad_email_format), error(email))
        typeInto(password, "abc")
        assertEquals(activity.getString(R.string.too_short_password, 5, 25), error(password))
        typeInto(email, "demo@example.com")
        typeInto(password, "secret1")
        // Valid email and password alone don't enable register; a gender choice is also needed.
        assertFalse(submit.isEnabled)
        click(R.id.registrationGenderWoman)
        assertTrue(submit.isEnabled)
        click(R.id.buttonRegister)
        // The server fake's answer for the existing address shows as the unique-email error on the
        // email field.
        waitFor { error(email)?.takeIf { it == activity.getString(R.string.chat_user_validation_unique_email) } }
        typeInto(email, "new@example.com")
        click(R.id.buttonRegister)
        // The grid opens, and Personalization above it for the new user without a photo (job 7).
        waitFor { server.calls.takeIf { "GET /api/get_users_list" in it } }
        // server.userId finds the account created by the second submit.
        assertNotNull(server.userId("new@example.com"))
    }

    @Test
    fun registerAsksForThePhoneWhereTheCountryRegistersByPhone() {
        server.clientAddress = "10.0.0.2"
        launch()
        click(R.id.welcomeButtonRegistration)
        val root = waitFor { screen() as? RegistrationFragment }.requireView()
        val phone = root.findViewById<ConnectionTextInputLayout>(R.id.textInputPhone)
        assertFalse(root.findViewById<View>(R.id.textInputEmail).isShown)
        // Seven digits is refused by the phone rule, which accepts 8 to 11 characters.
        typeInto(phone, "0770090")
        assertEquals(activity.getString(R.string.validation_invalid_phone_number), error(phone))
        typeInto(phone, "07700900001")
        typeInto(root.findViewById(R.id.textInputPassword), "secret1")
        click(R.id.registrationGenderMan)
        click(R.id.buttonRegister)
        // The first phone number comes back as already used, shown on the phone field.
        waitFor { error(phone)?.takeIf { it == activity.getString(R.string.validation_unique_phone_number) } }
        typeInto(phone, "07700900009")
        click(R.id.buttonRegister)
        waitFor { server.calls.takeIf { "GET /api/get_users_list" in it } }
        assertNotNull(server.userId("07700900009"))
    }

    private fun openForgotPassword(): ConnectionTextInputLayout {
        launch()
        click(R.id.welcomeButtonLogin)
        waitFor { screen() as? LoginFragment }
        click(R.id.buttonForgetPassword)
        return waitFor { screen() as? ForgotPasswordFragment }.requireView().findViewById(R.id.textInputLogin)
    }

    /**
     * Reads the error from the TextInputLayout inside the connection layout; null when no error is
     * set.
     */
    private fun error(input: ConnectionTextInputLayout): String? = input.first<TextInputLayout>().error?.toString()

    /**
     * Matches only a showing AlertDialog whose message view has exactly this text, and returns
     * null otherwise, so waitFor can poll it.
     */
    private fun dialog(message: String): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .firstOrNull { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == message }
}
