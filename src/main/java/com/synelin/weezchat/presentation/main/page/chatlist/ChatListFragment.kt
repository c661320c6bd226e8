/*
 * Shows a paged list of conversation previews and forwards user actions to ChatListPresenter. The
 * presenter is resolved from a child of the session DI scope, keyed by this fragment instance,
 * that holds pagination and messaging bindings. onViewCreated wires the list, swipe-to-refresh and
 * nav bar. The presenter then drives the screen through showLoading, showThreads, showRefreshing
 * and setHomeBackground. Removing a chat goes through a blurred confirmation dialog that reports
 * the confirmed id back to the presenter.
 */
package com.synelin.weezchat.presentation.main.page.chatlist

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView

import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.synelin.weezchat.R
import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.data.network.api.MessageApi
import com.synelin.weezchat.data.repository.MessageApiRepository
import com.synelin.weezchat.domain.dto.message.ConversationPreviewDto
import com.synelin.weezchat.domain.model.view.chatlist.ChatPreviewModel
import com.synelin.weezchat.domain.repository.MessageRepository
import com.synelin.weezchat.presentation.common.android.BaseFragment
import com.synelin.weezchat.presentation.common.android.decor.SpacesItemDecoration
import com.synelin.weezchat.presentation.common.android.dialog.BlurDialog
import com.synelin.weezchat.presentation.common.android.inflater.Layout
import com.synelin.weezchat.presentation.common.ext.show
import com.synelin.weezchat.presentation.common.ext.blur
import com.synelin.weezchat.presentation.di.DI
import com.synelin.weezchat.presentation.di.openChild
import com.synelin.weezchat.presentation.di.InstantScope
import com.synelin.weezchat.presentation.di.provider.api.MessageApiProvider
import com.synelin.weezchat.presentation.main.part.navbar.NavBarView

@Layout(contentId = R.layout.fragment_chat_list)
class ChatListFragment : BaseFragment(), ChatListView {

    @InjectPresenter
    lateinit var presenter: ChatListPresenter

    private lateinit var adapter: ChatPreviewAdapter

    /**
     * The first lambda opens a child of the session scope named by this fragment's toString, and
     * the second installs bindings into it. ChatListPresenter is then resolved there, so the
     * scoped singletons below are shared only within that child scope.
     */
    @ProvidePresenter
    fun providePresenter(): ChatListPresenter = InstantScope.create(
        { DI.sessionScope.openChild(this@ChatListFragment.toString()) },
        {
            // Both bindings use the qualifier "ChatList_pagination": injection points asking for
            // it get this key string and the RxHelper instance created here.
            it.bind(String::class.java).withName("ChatList_pagination").toInstance("ChatList_pagination")
            it.bind(RxHelper::class.java).withName("ChatList_pagination").toInstance(RxHelper())
            // singletonInScope gives one instance per child scope, so the model, API and
            // repository are reused by everything resolved from it.
            it.bind(ChatPreviewModel::class.java).singletonInScope()
            it.bind(MessageApi::class.java).toProvider(MessageApiProvider::class.java).singletonInScope()
            it.bind(MessageRepository::class.java).to(MessageApiRepository::class.java).singletonInScope()
        }
    ).getInstance(ChatListPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initRecyclerView takes presenter method references, so the injected presenter must
        // already be set when this runs.
        initRecyclerView()
        requireView().findViewById<SwipeRefreshLayout>(R.id.chatsSwipeToRefresh)
            .setOnRefreshListener { presenter.onSwipeToRefresh() }
        requireView().findViewById<NavBarView>(R.id.chatsUpNavigationView).initMvp(mvpDelegate)
    }

    private fun initRecyclerView() {
        // Glide defaults to center-crop for every preview image. Open-chat and open-profile clicks
        // go straight to the presenter, while remove clicks first show the confirmation dialog.
        adapter = ChatPreviewAdapter(
            glide.setDefaultRequestOptions(RequestOptions().centerCrop()),
            presenter::onOpenChatClicked,
            presenter::onOpenProfileClicked,
            ::showRemoveChatDialog,
            ChatPreviewDiffCallback()
        )
        requireView().findViewById<RecyclerView>(R.id.chatsRecyclerView).apply {
            addItemDecoration(SpacesItemDecoration(R.dimen.margin_small, R.dimen.margin_normal))
            adapter = this@ChatListFragment.adapter
        }
        // Keep the newest conversation visible when items land at the top
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Only insertions at the very top scroll the list. A new conversation diffed in at
                // position 0 brings the list back to the top, while items appended further down,
                // for example at position 20, leave the scroll position alone.
                if (positionStart == 0) {
                    requireView().findViewById<RecyclerView>(R.id.chatsRecyclerView).scrollToPosition(0)
                }
            }
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                // A conversation moved to the top, for example from position 5 to 0 after a new
                // message, also scrolls back to position 0.
                if (toPosition == 0) {
                    requireView().findViewById<RecyclerView>(R.id.chatsRecyclerView).scrollToPosition(0)
                }
            }
        })
    }

    override fun showLoading(loading: Boolean) {
        requireView().findViewById<View>(R.id.chatsProgress).show(loading)
    }

    override fun showThreads(list: PagedList<ConversationPreviewDto>) {
        // The empty stub and the list swap visibility based on the list passed in, not on the
        // adapter's current contents. An empty page shows the stub and hides the list.
        adapter.submitList(list)
        requireView().findViewById<View>(R.id.chatsEmptyStub).show(list.isEmpty())
        requireView().findViewById<RecyclerView>(R.id.chatsRecyclerView).show(list.isNotEmpty())
    }

    override fun showRefreshing(refreshing: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.chatsSwipeToRefresh).isRefreshing = refreshing
    }

    override fun showRemoveChatDialog(id: Long) {
        // Confirm hides the keyboard, asks the presenter to remove the chat with this id, then
        // closes the dialog. Cancel only hides the keyboard and closes it. The current fragment
        // view is captured as the dialog's blurred backdrop.
        dialogDelegate.showDialog(BlurDialog(requireContext(), R.id.removeChatRoot, R.id.removeChatBackground).apply {
            setContentView(R.layout.dialog_remove_chat)
            captureAmbiance(requireView())
            findViewById<Button>(R.id.removeChatConfirmButton).setOnClickListener {
                hideKeyboard()
                presenter.onChatRemoveClicked(id)
                cancel()
            }
            findViewById<ImageButton>(R.id.removeChatCancelButton).setOnClickListener {
                hideKeyboard()
                cancel()
            }
        })
    }

    override fun setHomeBackground(url: String) {
        // On success the bitmap is blurred before being shown as the image. On failure or clear,
        // the supplied drawable becomes the background only when it is non-null, so a null keeps
        // whatever was there.
        glide.asBitmap().load(url)
            .into(object : CustomViewTarget<ImageView, Bitmap>(
                requireView().findViewById<ImageView>(R.id.chatsBackground)) {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    errorDrawable?.let { view.background = it }
                }

                override fun onResourceCleared(placeholder: Drawable?) {
                    placeholder?.let { view.background = it }
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    view.setImageBitmap(resource.blur())
                }

            })
    }

    override fun requireKeyboardOptimisation(): Boolean = false

    companion object {

        @JvmStatic
        fun newInstance() = ChatListFragment()
    }
}
