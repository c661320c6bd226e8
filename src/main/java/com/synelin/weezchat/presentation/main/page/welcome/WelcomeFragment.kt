/*
 * Shows the welcome screen. The presenter supplies titles and a background, and the login and
 * registration buttons hand their clicks back to it for navigation. rootViewGroup and
 * homeImageDelegate are set in onViewCreated, so the view callbacks need that to have run first.
 * When the fragment enters with fade_in_welcome, the animation start swaps in scene 1, and the
 * animation end transitions to scene 2, whose enter action reruns setupScreen. Title and subtitle
 * are kept in fields so that rebinding after a scene swap can restore them onto the newly inflated
 * views.
 */
package com.synelin.weezchat.presentation.main.page.welcome

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.Scene
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.synelin.weezchat.R
import com.synelin.weezchat.presentation.common.android.BaseFragment
import com.synelin.weezchat.presentation.common.android.inflater.Layout
import com.synelin.weezchat.presentation.common.ext.show
import com.synelin.weezchat.presentation.common.mvp.delegate.HomeImageDelegate
import com.synelin.weezchat.presentation.di.DI

import kotlin.jvm.JvmStatic

@Layout(contentId = R.layout.fragment_welcome_scene_2)
class WelcomeFragment : BaseFragment(), WelcomeView {

    @InjectPresenter
    lateinit var presenter: WelcomePresenter

    private lateinit var rootViewGroup: ViewGroup
    private lateinit var homeImageDelegate: HomeImageDelegate

    /**
     * Holds the last values from setHomeTitles. They stay empty until the presenter delivers them,
     * and setupScreen reapplies them.
     */
    private var title = ""
    private var subtitle = ""

    @ProvidePresenter
    fun providePresenter(): WelcomePresenter {
        return DI.mainScope.getInstance(WelcomePresenter::class.java)
    }

    companion object {
        @JvmStatic
        fun newInstance(): WelcomeFragment {
            return WelcomeFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootViewGroup = view as ViewGroup

        val welcomeRootView = rootViewGroup.findViewById<ConstraintLayout>(R.id.welcomeRoot)
        homeImageDelegate = HomeImageDelegate(welcomeRootView, glide)

        setupScreen()
    }

    override fun setHomeTitles(title: String, subtitle: String) {
        this.title = title
        this.subtitle = subtitle

        // findViewById returns null when the current scene has no such view, so the safe calls
        // skip it, and the fields above still hold the text for later.
        rootViewGroup.findViewById<TextView>(R.id.welcomeTitle)?.text = title
        rootViewGroup.findViewById<TextView>(R.id.welcomeSubtitle)?.text = subtitle
    }

    fun showAnimationInitialFrame() {
        val initialScene = Scene.getSceneForLayout(
            rootViewGroup,
            R.layout.fragment_welcome_scene_1,
            requireContext()
        )
        // Replaces the root's children with the scene 1 layout, so views found before this call
        // are no longer in the tree.
        initialScene.enter()
    }

    fun showStartAnimation() {
        val scene = Scene.getSceneForLayout(
            rootViewGroup,
            R.layout.fragment_welcome_scene_2,
            requireContext()
        )
        // The scene 2 layout brings new views, so texts and click listeners must be bound again
        // once it is entered.
        scene.setEnterAction {
            setupScreen()
        }
        val transition =
            TransitionInflater.from(context).inflateTransition(R.transition.transition_logo_welcome)
        // Start the transition on a later main-thread pass
        Handler().post {
            TransitionManager.go(scene, transition)
        }
    }

    private fun setupScreen() {
        // The second argument fills the format placeholder in the version_name string resource.
        val version = getString(R.string.version_name, "2.1")

        // These lookups are not null-checked, so the ids must exist in whatever layout is current,
        // or the assignment throws.
        rootViewGroup.findViewById<TextView>(R.id.welcomeVersionName).text = version
        rootViewGroup.findViewById<TextView>(R.id.welcomeTitle).text = title
        rootViewGroup.findViewById<TextView>(R.id.welcomeSubtitle).text = subtitle

        val loginButton = rootViewGroup.findViewById<Button>(R.id.welcomeButtonLogin)

        loginButton.setOnClickListener {
            hideKeyboard()
            presenter.onOpenLoginClicked()
        }
        rootViewGroup.findViewById<Button>(R.id.welcomeButtonRegistration).setOnClickListener {
            hideKeyboard()
            presenter.onOpenRegistrationClicked()
        }
    }

    override fun setHomeBackground(url: String) {
        homeImageDelegate.setHomeBackground(url)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Only the welcome fade-in drives the scene sequence; any other animation id gets the
        // default behaviour.
        if (nextAnim != R.anim.fade_in_welcome) return super.onCreateAnimation(
            transit,
            enter,
            nextAnim
        )

        val anim = AnimationUtils.loadAnimation(requireContext(), nextAnim)

        // On exit the animation is returned without a listener, so no scene swap happens. On
        // enter, the start shows scene 1 and the end runs showStartAnimation.
        if (enter && anim != null) {
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    showStartAnimation()
                }

                override fun onAnimationStart(animation: Animation?) {
                    showAnimationInitialFrame()
                }
            })
        }

        return anim
    }

    fun showLoading(loading: Boolean) {
        // Looks the progress view up in the host activity; if it is absent, the call does nothing.
        requireActivity().findViewById<View>(R.id.splashProgress)?.show(loading)
    }
}
