/*
 * Shows nearby users as a three-column paged grid and passes taps, swipe-to-refresh and retries to
 * MeetUpPresenter, which calls back through the MeetUpView methods to update the list, spinners,
 * footer and error dialog. The presenter comes from the session DI scope through providePresenter
 * and is assigned by the presenter binder. The adapter and footer are lateinit and set in
 * onViewCreated, so no view callback may reach them before the view exists. Back presses are
 * caught and answered with a quit confirmation.
 */
package com.synelin.weezchat.presentation.main.page.meetup

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.request.RequestOptions
import com.synelin.weezchat.R
import com.synelin.weezchat.domain.dto.user.UserMeetUpDto
import com.synelin.weezchat.presentation.common.android.BaseFragment
import com.synelin.weezchat.presentation.common.android.decor.LoadingFooterDecoration
import com.synelin.weezchat.presentation.common.android.decor.SpacesItemDecoration
import com.synelin.weezchat.presentation.common.android.inflater.Layout
import com.synelin.weezchat.presentation.common.ext.show
import com.synelin.weezchat.presentation.common.navigation.BackListener
import com.synelin.weezchat.presentation.di.DI
import kotlinx.android.synthetic.main.fragment_meet_up.*

@Layout(contentId = R.layout.fragment_meet_up)
class MeetUpFragment : BaseFragment(), MeetUpView, BackListener {

    // Assigned by MeetUpFragment$$PresentersBinder.bind, not by this class.
    @InjectPresenter
    lateinit var presenter: MeetUpPresenter

    // The binder's providePresenter calls this when a presenter instance is needed.
    @ProvidePresenter
    fun providePresenter(): MeetUpPresenter = DI.sessionScope.getInstance(MeetUpPresenter::class.java)

    // Set in initRecyclerView; touching either before onViewCreated throws
    // UninitializedPropertyAccessException.
    private lateinit var adapter: MeetUpAdapter
    private lateinit var footer: LoadingFooterDecoration

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        meetupSwipeToRefresh.setOnRefreshListener {
            presenter.onSwipeToRefresh()
        }
        meetUpNavigationView.initMvp(mvpDelegate)
    }

    private fun initRecyclerView() {
        meetUpRecyclerView.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        // Images get centerCrop by default; the profile, chat and data-loaded callbacks all go to
        // the presenter.
        adapter = MeetUpAdapter(
            glide.setDefaultRequestOptions(RequestOptions().centerCrop()),
            presenter::onOpenUserProfileClicked,
            { id -> presenter.onOpenChatClicked(id) },
            presenter::onDataLoaded,
            UserNearByDiffCallback()
        )
        meetUpRecyclerView.addItemDecoration(
            SpacesItemDecoration(
                R.dimen.margin_normal,
                R.dimen.margin_normal
            )
        )
        // Kept in a field so showLoadMore can toggle it later; it is added after the spacing
        // decoration.
        footer = LoadingFooterDecoration(R.layout.layout_meetup_load_more, meetUpRecyclerView).apply {
            meetUpRecyclerView.addItemDecoration(this)
        }
        // The adapter is attached only after the layout manager and both decorations are in place.
        meetUpRecyclerView.adapter = adapter
    }

    override fun showUsers(list: PagedList<UserMeetUpDto>) {
        adapter.submitList(list)
    }

    override fun showLoading(loading: Boolean) {
        meetUpProgress.show(loading)
    }

    override fun showRefreshing(refreshing: Boolean) {
        meetupSwipeToRefresh.isRefreshing = refreshing
    }

    override fun showLoadMore(loading: Boolean) {
        footer.isVisible = loading
    }

    // The dialog's button calls presenter.retry.
    override fun showTheFirstLoadFailed() {
        val errorMessage = getString(R.string.loading_profiles_failed)
        showSimpleDialog(errorMessage, R.string.retry, presenter::retry)
    }

    // A null link hides the footer. The listener is replaced on each call, so it always uses the
    // latest link, and a tap does nothing when the link is null.
    override fun showFooter(footerLink: String?) {
        meetUpFooter.show(footerLink != null)
        meetUpFooterBottom.setOnClickListener {
            footerLink?.let(presenter::openFooterLink)
        }
    }

    override fun requireKeyboardOptimisation(): Boolean = false

    // Always returns true so the back press is consumed. The activity finishes only if the user
    // picks yes.
    override fun onBackPressed(): Boolean {
        val dialog = AlertDialog.Builder(context)
            .setMessage(R.string.quitapp)
            .setPositiveButton(R.string.yes) { _, _ -> activity?.finish() }
            .setNegativeButton(R.string.no) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .create()
        dialogDelegate.showDialog(dialog)
        return true
    }

    companion object {
        /**
         * Number of columns in the grid.
         */
        private const val SPAN_COUNT = 3

        @JvmStatic
        fun newInstance(): MeetUpFragment = MeetUpFragment()
    }
}
