/*
 * Splash screen fragment that leaves timing to SplashPresenter. When asked, it swaps the splash
 * root to a second layout through an inflated transition, and it tells the presenter once that
 * transition ends. It also toggles a progress view for the loading state. Both methods look views
 * up in the host activity, not in the fragment's own view hierarchy.
 */
package com.synelin.weezchat.presentation.main.page.splash

import android.view.View
import android.view.ViewGroup
import androidx.transition.Scene
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.synelin.weezchat.R
import com.synelin.weezchat.presentation.common.android.BaseFragment
import com.synelin.weezchat.presentation.common.android.inflater.Layout
import com.synelin.weezchat.presentation.common.ext.show
import com.synelin.weezchat.presentation.di.DI

@Layout(contentId = R.layout.splash_scene_1)
class SplashFragment : BaseFragment(), SplashView {

    @InjectPresenter
    lateinit var presenter: SplashPresenter

    @ProvidePresenter
    fun providePresenter(): SplashPresenter = DI.mainScope.getInstance(SplashPresenter::class.java)

    override fun showStartAnimation() {
        val rootView = requireActivity().findViewById<ViewGroup>(R.id.splashRoot)

        val scene = Scene.getSceneForLayout(rootView, R.layout.splash_scene_2, requireContext())
        val transition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.transition_logo_splash)
        transition.addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
                // Only the end callback reaches the presenter. A cancelled transition never calls
                // onStartAnimationFinished, so the presenter keeps waiting.
                presenter.onStartAnimationFinished()
            }

            override fun onTransitionCancel(transition: Transition) {
            }

            override fun onTransitionPause(transition: Transition) {
            }

            override fun onTransitionResume(transition: Transition) {
            }

            override fun onTransitionStart(transition: Transition) {

            }
        })
        TransitionManager.go(scene, transition)
    }

    override fun showLoading(loading: Boolean) {
        // With ?. a missing progress view makes this a no-op. The loading flag is passed straight
        // to the project's show extension.
        requireActivity().findViewById<View>(R.id.splashProgress)?.show(loading)
    }


    companion object {
        @JvmStatic
        fun newInstance(): SplashFragment = SplashFragment()
    }
}
