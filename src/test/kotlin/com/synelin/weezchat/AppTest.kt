package com.synelin.weezchat

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.MvpFacade
import com.synelin.weezchat.presentation.di.DI
import de.keyboardsurfer.android.widget.crouton.Crouton
import com.synelin.weezchat.presentation.main.MainActivity
import com.synelin.weezchat.presentation.main.page.login.LoginFragment
import com.synelin.weezchat.presentation.main.page.meetup.MeetUpFragment
import com.synelin.weezchat.presentation.main.page.welcome.WelcomeFragment
import com.synelin.weezchat.stubs.BackendServer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import toothpick.Toothpick

/**
 * Base of the job tests: a fresh backend replacement per test, the app pointed at it by its one setting, and the real
 * WeezchatApplication and MainActivity started from the manifest as Robolectric starts them.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var server: BackendServer
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    @Before
    fun startBackend() {
        server = BackendServer.start()
        System.setProperty("weezchat.backend", server.url)
    }

    @After
    fun stopBackend() {
        if (::controller.isInitialized) runCatching { controller.pause().stop().destroy() }
        server.stop()
        System.clearProperty("weezchat.backend")
        // The toast queue is static too: a toast left showing would hold back the next test's toasts.
        Crouton.cancelAllCroutons()
        // The process outlives the test's application: the next one must set DI and Moxy up again.
        Toothpick.reset()
        DI::class.java.getDeclaredField("initialized").apply { isAccessible = true }.let { (it.get(DI) as AtomicBoolean).set(false) }
        MvpFacade::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    /** Starts the app and runs the start flow until it leaves the splash. */
    fun launch(): Fragment {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return waitFor { screen()?.takeIf { it is WelcomeFragment || it is MeetUpFragment } }
    }

    /** Starts the app and logs in through the welcome and login screens. */
    fun launchLoggedIn(login: String = "demo@example.com", password: String = "demo123"): MeetUpFragment {
        launch()
        click(R.id.welcomeButtonLogin)
        val loginScreen = waitFor { screen() as? LoginFragment }
        typeInto(loginScreen.requireView().findViewById(R.id.textInputLogin), login)
        typeInto(loginScreen.requireView().findViewById(R.id.textInputPassword), password)
        click(R.id.buttonLogin)
        return waitFor { screen() as? MeetUpFragment }
    }

    fun screen(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.mainContainer)

    /** Runs the main looper while the app's background work goes on, until [condition] gives a value (30 s at most). */
    fun <T : Any> waitFor(condition: () -> T?): T {
        repeat(200) {
            settle()
            condition()?.let { return it }
        }
        throw AssertionError("condition not met; screen: ${screen()?.javaClass?.simpleName}, calls: ${server.calls}")
    }

    fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }

    fun view(id: Int): View = activity.findViewById<View>(id) ?: throw AssertionError("no view ${activity.resources.getResourceEntryName(id)}")

    fun click(id: Int) {
        waitFor { activity.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled } }.performClick()
        settle()
    }

    /** Types into an EditText, or into the first EditText inside a composite input view. */
    fun typeInto(view: View, text: String) {
        val edit = if (view is TextView) view else view.first<android.widget.EditText>()
        edit.requestFocus()
        edit.setText(text)
        settle()
    }

    /** Visible texts under a view, in tree order. */
    fun texts(root: View = activity.window.decorView): List<String> {
        if (!root.isShown) return emptyList()
        val own = (root as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val children = (root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }
        return listOfNotNull(own) + children.orEmpty()
    }

    inline fun <reified V : View> View.first(): V = all(V::class.java).firstOrNull() ?: throw AssertionError("no ${V::class.simpleName}")

    fun <V : View> View.all(type: Class<V>): List<V> = listOfNotNull(type.takeIf { it.isInstance(this) }?.cast(this)) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(type) } }.orEmpty())
}
