/*
 * Ties dependency injection, MVP, navigation and UI helper delegates to the activity lifecycle.
 * onCreate installs and injects the scope first. It then sets the theme and content, builds the
 * toast, dialog, keyboard and debug delegates and the NavigatorLifecycle, and restores the unique
 * id from saved state. Start and resume attach the MVP view, while stop and state saving detach
 * it. onDestroy always destroys the view, but destroys presenters and closes the scope only when
 * the activity is finishing. The BaseView methods forward to the delegates, which are lateinit and
 * work only after onCreate has assigned them.
 */
package com.synelin.weezchat.presentation.common.android

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.MvpDelegate
import com.synelin.weezchat.R
import com.synelin.weezchat.core.ext.logger
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.presentation.common.ext.contentFrom
import com.synelin.weezchat.presentation.common.ext.getInflater
import com.synelin.weezchat.presentation.common.mvp.delegate.DebugDelegate
import com.synelin.weezchat.presentation.common.mvp.delegate.DialogDelegate
import com.synelin.weezchat.presentation.common.mvp.delegate.KeyboardDelegate
import com.synelin.weezchat.presentation.common.mvp.delegate.ToastDelegate
import com.synelin.weezchat.presentation.common.mvp.view.BaseView
import com.synelin.weezchat.presentation.common.navigation.BackListener
import com.synelin.weezchat.presentation.common.navigation.NavigatorLifecycle
import com.synelin.weezchat.presentation.di.ScopeInitializer
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import org.slf4j.Logger

abstract class BaseActivity :
    AppCompatActivity(),
    BaseView,
    UniqueIdentifiable {

    val log: Logger by logger()

    val handler by lazy { Handler() }

    @Inject
    lateinit var globalRouter: GlobalRouter

    lateinit var toastDelegate: ToastDelegate
    lateinit var dialogDelegate: DialogDelegate
    lateinit var keyboardDelegate: KeyboardDelegate
    lateinit var debugDelegate: DebugDelegate
    lateinit var navigatorLifecycle: NavigatorLifecycle

    override val uniqueIdReference = AtomicReference<String>()

    /**
     * The lazy wrapper reads the abstract scopeInitializer on first use in onCreate, not during
     * base construction when a subclass override's backing field is not yet set. The same instance
     * is then reused by close.
     */
    private val lazyScope: ScopeInitializer by lazy { scopeInitializer }

    abstract val scopeInitializer: ScopeInitializer

    val mvpDelegate: MvpDelegate<BaseActivity> by lazy {
        MvpDelegate<BaseActivity>(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log.info("created")

        lazyScope.install()
        lazyScope.inject(this)

        onApplyTheme()
        setContentView(contentFrom(getInflater(this), this))

        toastDelegate = ToastDelegate(this)
        dialogDelegate = DialogDelegate(this)
        keyboardDelegate = KeyboardDelegate(this)
        // DebugDelegate takes toastDelegate, so it must be built after it.
        debugDelegate = DebugDelegate(toastDelegate, log)

        mvpDelegate.onCreate(savedInstanceState)

        navigatorLifecycle = NavigatorLifecycle(this, globalRouter)

        // On recreation tryRestoreState runs here and again from onRestoreInstanceState, so
        // overrides see the same bundle twice.
        if (savedInstanceState != null) tryRestoreState(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        tryAttachMvp()
        log.debug("started")
    }

    override fun onResume() {
        super.onResume()
        // Attachment is requested on both start and resume. Because tryAttachMvp is open, an
        // override can change when attachment actually happens.
        tryAttachMvp()
        log.debug("resumed")
        navigatorLifecycle.onResume()
    }

    override fun onPause() {
        super.onPause()
        log.debug("paused")
        navigatorLifecycle.onPause()
    }

    override fun onStop() {
        super.onStop()
        mvpDelegate.onDetach()
        log.debug("stopped")
    }

    override fun onDestroy() {
        super.onDestroy()
        log.info("destroyed")

        mvpDelegate.onDestroyView()

        // On a configuration change isFinishing is false, so presenters are kept and the scope is
        // left open. Only a real finish destroys them and closes the scope.
        if (isFinishing) {
            mvpDelegate.onDestroy()
            lazyScope.close()
        }
    }

    open fun tryAttachMvp() {
        mvpDelegate.onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mvpDelegate.onSaveInstanceState(outState)
        // The view is detached once state is saved, and the next onStart or onResume reattaches
        // it.
        mvpDelegate.onDetach()
        // Stores the id held in uniqueIdReference so restoreUniqueId can give the recreated
        // instance the same id.
        saveUniqueId(outState)
        log.debug("state saved")
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        if (savedInstanceState != null) tryRestoreState(savedInstanceState)
    }

    protected open fun tryRestoreState(savedInstanceState: Bundle) {
        log.debug("state restored")
        restoreUniqueId(savedInstanceState)
    }

    override fun showToast(text: CharSequence) {
        toastDelegate.showToast(text)
    }

    override fun showToast(@StringRes stringId: Int, vararg args: Any) {
        toastDelegate.showToast(stringId, *args)
    }

    override fun cancelToast() {
        toastDelegate.cancelToast()
    }

    override fun showDebugMessage(comment: CharSequence, error: Throwable?) {
        debugDelegate.showDebugMessage(comment, error)
    }

    override fun hideKeyboard() {
        keyboardDelegate.hideKeyboard()
    }

    override fun showKeyboard(target: Any) {
        keyboardDelegate.showKeyboard(target)
    }

    override fun showSimpleBlurDialog(
        ambiance: View,
        description: String,
        actionNameRes: Int,
        action: (() -> Unit)?
    ) {
        dialogDelegate.showSimpleBlurDialog(ambiance, description, actionNameRes, action)
    }

    override fun showSimpleDialog(
        description: String,
        actionNameRes: Int,
        action: (() -> Unit)?
    ) {
        dialogDelegate.showSimpleDialog(description, actionNameRes, action)
    }

    override fun cancelDialog() {
        dialogDelegate.cancelDialog()
    }

    /**
     * Returns true only if the fragment is a BackListener and its onBackPressed consumed the
     * press. A null fragment or any other fragment gives false.
     */
    protected fun processBackIfListener(fragment: Fragment?): Boolean =
        (fragment is BackListener && fragment.onBackPressed())

    /**
     * Runs before setContentView so the inflated views get this theme. Subclasses override it to
     * choose another theme.
     */
    protected open fun onApplyTheme() {
        setTheme(R.style.AppTheme)
    }
}
