// Start runner of the backend replacement (the stand-in for the app's five hosts): starts BackendServer on a free
// 127.0.0.1 port, points the app at it (system property weezchat.backend), starts the real application and MainActivity
// under Robolectric, lets the start flow run and prints what the screen shows. Run by stubs/start.sh; its name is outside
// surefire's default includes, so it runs only when asked for (-Dtest=StartApp).
package com.synelin.weezchat.stubs

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.synelin.weezchat.R
import com.synelin.weezchat.presentation.main.MainActivity
import com.synelin.weezchat.presentation.main.page.splash.SplashFragment
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartApp {

    companion object {
        private lateinit var server: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            server = BackendServer.start()
            System.setProperty("weezchat.backend", server.url)
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            System.clearProperty("weezchat.backend")
            server.stop()
        }
    }

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The start flow runs on Rx background threads and comes back through the main looper: run the looper (and its
        // clock) while they work, up to about 10 s, until the splash has been replaced.
        var fragment: Fragment? = null
        for (i in 0 until 100) {
            settle()
            fragment = activity.supportFragmentManager.findFragmentById(R.id.mainContainer)
            if (fragment != null && fragment !is SplashFragment || ShadowDialog.getLatestDialog()?.isShowing == true) break
        }
        repeat(10) { settle() }
        fragment = activity.supportFragmentManager.findFragmentById(R.id.mainContainer)

        println("=== backend replacement: ${server.url}")
        println("=== calls: ${synchronized(server.calls) { server.calls.toList() }}")
        println("=== screen: ${fragment?.javaClass?.simpleName}")
        fragment?.view?.let { printTexts(it) }
        ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)?.let { dialog ->
            println("=== dialog: ${dialog.javaClass.simpleName}")
            dialog.window?.decorView?.let { printTexts(it) }
        }
        ShadowToast.getTextOfLatestToast()?.let { println("=== toast: $it") }
    }

    private fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        Thread.sleep(100)
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && !view.text.isNullOrBlank()) {
            val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            println("  ${view.javaClass.simpleName}${id?.let { "#$it" } ?: ""}: ${view.text}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
