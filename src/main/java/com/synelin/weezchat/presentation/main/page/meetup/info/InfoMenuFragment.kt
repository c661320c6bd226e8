/*
 * Shows a menu of info links that slides up from the bottom, above a navigation bar. The framework
 * fills presenter through providePresenter from the session scope. onViewCreated hides the content
 * at once. The presenter then calls showLinks and, after a delay, showScreen(true) to slide it in.
 * A tap on a link hides the keyboard and asks the presenter to open it. A tap anywhere on the root
 * that no child consumes calls presenter.back(), which comes from BasePresenter.
 */
package com.synelin.weezchat.presentation.main.page.meetup.info

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.synelin.weezchat.R
import com.synelin.weezchat.data.network.model.configuration.InfoLink
import com.synelin.weezchat.presentation.common.android.BaseFragment
import com.synelin.weezchat.presentation.common.android.inflater.Layout
import com.synelin.weezchat.presentation.common.ext.inflateChild
import com.synelin.weezchat.presentation.common.ext.show
import com.synelin.weezchat.presentation.di.DI
import com.synelin.weezchat.presentation.main.part.navbar.NavBarView

@Layout(contentId = R.layout.fragment_info_menu)
class InfoMenuFragment : BaseFragment(), InfoMenuView {
    @InjectPresenter
    lateinit var presenter: InfoMenuPresenter

    @ProvidePresenter
    fun providePresenter(): InfoMenuPresenter = DI.sessionScope.getInstance(InfoMenuPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clips the image to the outline of its background drawable, so the picture follows the
        // background's shape.
        requireView().findViewById<ImageView>(R.id.infoBackground).apply {
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
        }
        requireView().findViewById<NavBarView>(R.id.navigationView).initMvp(mvpDelegate)
        // Child views that handle their own clicks, such as the link rows, consume the tap first,
        // so only taps on empty area go back.
        view.setOnClickListener { presenter.back() }
        // Starts hidden and without animation, so nothing flashes before the presenter's delayed
        // showScreen(true) slides the content in.
        showScreen(false, false)
    }


    override fun showLinks(list: List<InfoLink>) {
        // Clears earlier rows, so a repeated or replayed call does not stack duplicate links.
        requireView().findViewById<LinearLayout>(R.id.infoLayout).removeAllViews()
        // Adds the links in reverse. For [A, B, C] the layout's children end up as C, B, A.
        list.asReversed().forEach { link ->
            requireView().findViewById<LinearLayout>(R.id.infoLayout).addView(
                (requireView().findViewById<LinearLayout>(R.id.infoLayout).inflateChild(R.layout.item_info_menu) as TextView)
                    .apply {
                        // The key is only the visible label; the link object itself is passed on
                        // when tapped, so the presenter can read its url.
                        text = link.key
                        setOnClickListener {
                            hideKeyboard()
                            presenter.openLink(link)
                        }
                    })
        }

    }

    override fun showScreen(show: Boolean, animateChanges: Boolean) {
        val root = requireView() as ViewGroup
        // Every child except the navigation bar slides in or out
        val children = (0 until root.childCount).map { root.getChildAt(it) }
            .filter { it.id != R.id.navigationView }
        // beginDelayedTransition must run before the visibility changes so it can capture the
        // start state. Without animation the changes apply instantly.
        if (animateChanges) {
            val slide = Slide(Gravity.BOTTOM)
            slide.duration = resources.getInteger(R.integer.animation_time).toLong()
            children.forEach { slide.addTarget(it) }
            TransitionManager.beginDelayedTransition(root, slide)
        }
        children.forEach { it.show(show) }
    }

    companion object {
        fun newInstance() = InfoMenuFragment()
    }
}
