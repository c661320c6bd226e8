/*
 * Hosts the main screen. It attaches a MainNavigator over mainContainer to MainRouter and sends
 * back presses, chat ids from intent extras and deep links to MainPresenter. It also carries out
 * the presenter's view calls for billing, dialogs and background preloading. The presenter comes
 * from DI.mainScope through Moxy, and a SessionScopeInitializer follows the session state that the
 * presenter reports.
 */
package com.synelin.weezchat.presentation.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import com.android.billingclient.api.BillingFlowParams
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.common.GoogleApiAvailability
import com.synelin.weezchat.R
import com.synelin.weezchat.domain.common.EmojiWrapper
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.presentation.common.android.BaseActivity
import com.synelin.weezchat.presentation.common.android.BaseFragment
import com.synelin.weezchat.presentation.common.android.inflater.Layout
import com.synelin.weezchat.presentation.common.ext.findFragmentByContainer
import com.synelin.weezchat.presentation.common.navigation.NavigatorProvider
import com.synelin.weezchat.presentation.di.DI

import java.io.File

import javax.inject.Inject

@Layout(contentId = R.layout.activity_main)
class MainActivity : BaseActivity(), MainView, NavigatorProvider {

    companion object {

        /**
         * Holds a user id as a Long. Reads default to -1, and only values above zero count as a
         * chat to open.
         */
        private const val KEY_CHAT_INTERLOCUTOR_ID = "key.main.interlocutor.id"

        @JvmStatic
        fun newIntent(context: Context) =
            Intent(context, MainActivity::class.java)

        fun newIntentForChat(context: Context, userId: Long) =
            newIntent(context).putExtra(KEY_CHAT_INTERLOCUTOR_ID, userId)
    }

    @Inject
    lateinit var emojiWrapper: EmojiWrapper

    @Inject
    lateinit var mainRouter: MainRouter

    override val scopeInitializer = MainScopeInitializer()

    /**
     * Null while no session is active; updateSession keeps at most one instance installed.
     */
    private var sessionScopeInitializer: SessionScopeInitializer? = null

    @InjectPresenter
    internal lateinit var presenter: MainPresenter

    /**
     * Called through MainActivity$$PresentersBinder when Moxy needs a presenter; the instance
     * comes from DI.mainScope instead of being constructed here.
     */
    @ProvidePresenter
    fun providePresenter(): MainPresenter =
        DI.mainScope.getInstance(MainPresenter::class.java)

    /**
     * Looked up again on each access. The !! throws if mainContainer holds no fragment, and the
     * cast throws if that fragment is not a BaseFragment.
     */
    private val currentMainFragment: BaseFragment
        get() {
            val container = findViewById<FrameLayout>(R.id.mainContainer)
            return findFragmentByContainer(container)!! as BaseFragment
        }

    override fun onInstallNavigator() {
        val container = findViewById<FrameLayout>(R.id.mainContainer)
        mainRouter.setNavigator(MainNavigator(this, container.id))
    }

    override fun onReleaseNavigator() {
        mainRouter.removeNavigator()
    }

    /**
     * The visible fragment handles back first. The presenter navigates back only when
     * processBackIfListener returns false.
     */
    override fun onBackPressed() {
        if (currentMainFragment.processBackIfListener()) {
            return
        }
        presenter.back()
    }

    /**
     * Repeated started=true calls are ignored while an initializer exists, so install runs once
     * per session. started=false closes and drops it, and a later start builds a new one.
     */
    override fun updateSession(started: Boolean) {
        if (started) {
            if (sessionScopeInitializer == null) {
                sessionScopeInitializer = SessionScopeInitializer()
                sessionScopeInitializer!!.install()
            }
        } else {
            sessionScopeInitializer?.close()
            sessionScopeInitializer = null
        }
    }

    override fun onDestroy() {
        // A destroy that is not finishing, such as recreation after a configuration change, leaves
        // the session scope open.
        if (isFinishing) {
            sessionScopeInitializer?.close()
        }
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        emojiWrapper.initialize()
        // Prompts the user to install or update Google Play services when needed; onResume repeats
        // the check on every return to the activity.
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this)

        // A recreated activity keeps the chat its presenter already opened, so only a fresh start
        // reads the extra.
        intent?.extras?.takeIf { savedInstanceState == null }?.let {
            // Example: an extra of 42 opens chat 42. A missing extra reads as -1, and both -1 and
            // 0 become null, so no chat is opened.
            val interlocutorId = it.getLong(KEY_CHAT_INTERLOCUTOR_ID, -1).takeIf { id -> id > 0 }
            interlocutorId?.let(presenter::onOpenChat)
        }
    }

    override fun onResume() {
        super.onResume()
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this)
    }

    /**
     * A positive chat id takes priority and returns early, so any deep link carried by the same
     * intent is not passed on.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.extras?.let {
            val interlocutorId = it.getLong(KEY_CHAT_INTERLOCUTOR_ID, -1).takeIf { id -> id > 0 }
            if (interlocutorId != null) {
                presenter.onOpenChat(interlocutorId)
                return
            }
        }
        intent?.data?.let {
            presenter.setDeeplink(it)
            intent.data = null
        }
    }

    override fun requestBilling(params: BillingFlowParams) {
        presenter.requestBilling(this, params)
    }

    override fun showBillingSucceed() {
        showToast(R.string.toasterconfirmsubscription)
    }

    override fun showBillingNotConnected() {
        showSimpleDialog(getString(R.string.play_store_error_message))
    }

    /**
     * Downloads the file into Glide's cache without displaying it. Both the success and failure
     * callbacks call presenter.onGlideLoad, so the presenter hears back whether or not the load
     * worked.
     */
    override fun loadHomeBackground(baseBackgroundUrl: String) {
        Glide.with(this)
            .download(baseBackgroundUrl)
            .listener(object : RequestListener<File> {
                override fun onResourceReady(
                    resource: File?,
                    model: Any?,
                    target: Target<File>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    presenter.onGlideLoad()
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>?,
                    isFirstResource: Boolean
                ): Boolean {
                    presenter.onGlideLoad()
                    return true
                }
            })
            .preload()
    }

    override fun showUnsupportedCountryDialog() {
        dialogDelegate.showSimpleDialog(getString(R.string.appunavailablecountry), R.string.retry, presenter::retry)
    }
}
