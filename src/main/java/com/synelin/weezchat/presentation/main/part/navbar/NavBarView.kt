package com.synelin.weezchat.presentation.main.part.navbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.arellomobile.mvp.MvpDelegate
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.synelin.weezchat.R
import com.synelin.weezchat.presentation.common.ext.show
import com.synelin.weezchat.presentation.di.DI

/**
 * The bottom bar of the meet-up grid, the chat list and the info menu. Its presenter lives in a
 * child delegate of the hosting fragment's delegate, so it follows the fragment's lifecycle.
 */
class NavBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NavBarMvpView {

    @InjectPresenter
    lateinit var presenter: NavBarViewPresenter

    @ProvidePresenter
    fun providePresenter(): NavBarViewPresenter = DI.sessionScope.getInstance(NavBarViewPresenter::class.java)

    /**
     * Null until initMvp, because a child delegate needs its parent before its first onCreate.
     */
    private var mvpDelegate: MvpDelegate<NavBarView>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_nav_bar, this)

        // The hosting screen is told by the id its layout gives the bar; its own item stays
        // activated and does nothing.
        currentItem()?.isActivated = true

        onItemClick(R.id.navBarMeetUp) { presenter.onMeetUpClicked() }
        onItemClick(R.id.navBarFilters) { presenter.onFiltersClicked(fromInfoMenu = id == R.id.navigationView) }
        onItemClick(R.id.navBarChats) { presenter.onChatsClicked() }
        onItemClick(R.id.navBarAccount) { presenter.onAccountClicked() }
        onItemClick(R.id.navBarInfo) { presenter.onInfoClicked() }
    }

    private fun currentItem(): View? = when (id) {
        R.id.meetUpNavigationView -> findViewById(R.id.navBarMeetUp)
        R.id.chatsUpNavigationView -> findViewById(R.id.navBarChats)
        R.id.navigationView -> findViewById(R.id.navBarInfo)
        else -> null
    }

    private fun onItemClick(itemId: Int, action: () -> Unit) {
        findViewById<View>(itemId).setOnClickListener { item ->
            if (!item.isActivated) action()
        }
    }

    /**
     * Called by the hosting fragment once its view exists. The bar's id keys the child delegate, so
     * a bar rebuilt with the same id gets the same presenter back.
     */
    fun initMvp(parentDelegate: MvpDelegate<*>) {
        val delegate = MvpDelegate(this)
        delegate.setParentDelegate(parentDelegate, id.toString())
        mvpDelegate = delegate
        delegate.onCreate()
        delegate.onAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Saving keeps the delegate tag in the parent's bundle for the next bar with this id.
        mvpDelegate?.onSaveInstanceState()
        mvpDelegate?.onDetach()
        // The next bar of this screen registers its own child delegate: this one leaves the parent.
        mvpDelegate?.freeParentDelegate()
        mvpDelegate = null
    }

    override fun showUnreadsCount(count: Int) {
        findViewById<TextView>(R.id.navBarChatsBadge).apply {
            text = count.toString()
            show(count > 0)
        }
    }
}
