/*
 * Runs a one-to-one chat screen. The arguments packed by newInstance are read back when the
 * presenter is built in its own child scope. The presenter then updates the screen through the
 * ChatView callbacks showMessages, showInterlocutorInfo, showDraft and showLoading. User actions
 * go the other way: the send button and the keyboard's send action call presenter.sendMessage, and
 * the photo button passes a permission check before the image picker hands its result to
 * presenter.sendImageMessage. The list holds the newest message at position 0, so scrolling "to
 * the bottom" means scrolling to position 0.
 */
package com.synelin.weezchat.presentation.main.page.chat

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.synelin.weezchat.R
import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.data.repository.MessageApiRepository
import com.synelin.weezchat.domain.converter.toApi
import com.synelin.weezchat.domain.converter.toGenderDto
import com.synelin.weezchat.domain.dto.common.GenderDto
import com.synelin.weezchat.domain.dto.common.IdWrapper
import com.synelin.weezchat.domain.dto.message.ChatScreenArgsDto
import com.synelin.weezchat.domain.dto.message.InterlocutorInfoDto
import com.synelin.weezchat.domain.dto.message.MessageDto
import com.synelin.weezchat.domain.model.view.chat.ConversationModel
import com.synelin.weezchat.domain.repository.MessageRepository
import com.synelin.weezchat.presentation.common.android.BaseFragment
import com.synelin.weezchat.presentation.common.android.decor.SpacesItemDecoration
import com.synelin.weezchat.presentation.common.android.inflater.Layout
import com.synelin.weezchat.presentation.common.ext.avatarRoundCorners
import com.synelin.weezchat.presentation.common.ext.genderPlaceholder
import com.synelin.weezchat.presentation.common.ext.onTextChange
import com.synelin.weezchat.presentation.common.ext.show
import com.synelin.weezchat.presentation.di.DI
import com.synelin.weezchat.presentation.di.InstantScope
import com.synelin.weezchat.presentation.di.openChild
import gun0912.tedimagepicker.builder.TedImagePicker
import gun0912.tedimagepicker.builder.type.MediaType
import kotlinx.android.synthetic.main.fragment_chat.*

@Layout(contentId = R.layout.fragment_chat)
class UserChatFragment : BaseFragment(), ChatView {

    companion object {
        private const val USER_ID = "user_id"
        private const val USER_NAME = "user_name"
        private const val USER_AVATAR = "user_avatar"
        private const val USER_GENDER = "user_gender"
        private const val FROM_PROFILE = "is_from_profile"

        private const val PHOTO_PERMISSIONS_CODE = 112
        private const val IMAGE_CHOOSE_CODE = 2
        private const val UI_DELAY = 500L

        /**
         * A null name, avatar or gender is left out of the bundle, so providePresenter reads it
         * back as null. Gender is stored as its toApi() int, and providePresenter keeps only
         * values above zero.
         */
        @JvmStatic
        fun newInstance(
                userId: Long,
                userName: String?,
                userAvatar: String?,
                userGender: GenderDto?,
                fromProfile: Boolean
        ): UserChatFragment = UserChatFragment().apply {
            arguments = Bundle().apply {
                putLong(USER_ID, userId)
                userName?.apply { putString(USER_NAME, this) }
                userAvatar?.apply { putString(USER_AVATAR, this) }
                userGender?.apply { putInt(USER_GENDER, userGender.toApi()) }
                putBoolean(FROM_PROFILE, fromProfile)
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: UserChatPresenter

    private lateinit var adapter: UserChatAdapter

    private val handler = Handler()
    private val scrollListener = UserChatScrollListener(this)
    private val layoutListener = UserChatViewTreeListener(this)

    // Looked up from the session scope on every call rather than held in a field.
    private fun resourceManager(): ResourceManager = DI.sessionScope.getInstance(ResourceManager::class.java)

    // The first lambda opens a child of the session scope named after this fragment's toString().
    // The second fills that scope, and the presenter is then resolved from it. ChatScreenArgsDto
    // and the IdWrapper named "id" carry the user id. ConversationModel and MessageRepository,
    // backed by MessageApiRepository, are singletons within this scope. A String and an RxHelper
    // are both bound under the name "Chat_pagination".
    @ProvidePresenter
    fun providePresenter(): UserChatPresenter = InstantScope.create(
            {
                DI.sessionScope.openChild(this@UserChatFragment.toString())
            },
            { module ->
                val userId = arguments?.getLong(USER_ID)
                val userName = arguments?.getString(USER_NAME)
                val userAvatar = arguments?.getString(USER_AVATAR)
                // A missing gender is stored as -1
                val userGender = arguments?.getInt(USER_GENDER, -1)?.takeIf { it > 0 }
                val fromProfile = arguments?.getBoolean(FROM_PROFILE)
                // This throws only when the fragment has no arguments bundle. With a bundle but no
                // USER_ID key, getLong returns 0, and getBoolean likewise returns false, so both
                // checks pass.
                requireNotNull(userId)
                requireNotNull(fromProfile)
                val chatScreenArgs = ChatScreenArgsDto(
                        userId = userId,
                        userName = userName,
                        userAvatar = userAvatar,
                        userGender = userGender?.toGenderDto(),
                        openedFromProfile = fromProfile
                )

                module.bind(ChatScreenArgsDto::class.java).toInstance(chatScreenArgs)
                module.bind(IdWrapper::class.java).apply {
                    withName("id").toInstance(IdWrapper(chatScreenArgs.userId))
                }
                module.bind(ConversationModel::class.java).singletonInScope()
                module.bind(String::class.java).withName("Chat_pagination").toInstance("Chat_pagination")
                module.bind(RxHelper::class.java).withName("Chat_pagination").toInstance(RxHelper())
                module.bind(MessageRepository::class.java).to(MessageApiRepository::class.java).singletonInScope()
            }
    ).getInstance(UserChatPresenter::class.java)

    // While the fragment is started, the activity window resizes for the keyboard so the input row
    // stays above it. onStop puts the same activity-wide window back to pan mode.
    override fun onStart() {
        super.onStart()
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onStop() {
        super.onStop()
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onDestroyView() {
        // The layout listener joins the window's observer, so it leaves with the view it was
        // added for; the next view adds it again.
        chatMessagesRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }

    // initRecyclerView must run first because it assigns the lateinit adapter. showMessages or
    // showInterlocutorInfo called before that point would throw.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        chatCloseButton.setOnClickListener(UserChatCloseClickListener(this, this))
        initInput()
        chatMessagePhotoButton.setOnClickListener(UserChatPhotoClickListener(this, this))
    }

    private fun initRecyclerView() {
        // glide comes from BaseFragment. ConversationDiffCallback lets submitList update only the
        // rows that changed between paged lists.
        adapter = UserChatAdapter(resourceManager(), glide, ConversationDiffCallback()).apply {
            chatMessagesRecyclerView.addItemDecoration(
                    SpacesItemDecoration(R.dimen.margin_normal, R.dimen.margin_none)
            )
            chatMessagesRecyclerView.adapter = this
        }
        chatMessagesRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        chatMessagesRecyclerView.hideKeyboardOnTouch()

        // Insertions elsewhere, or any insertion during a drag or fling, leave the scroll position
        // alone. This way a user reading older messages is not pulled back.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Newest messages are at position 0
                if (chatMessagesRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE && positionStart == 0) {
                    scrollToTheBottom()
                }
            }
        })
    }

    private fun initInput() {
        // The button stays disabled until the text change listener below sees non-blank text.
        chatMessageSendButton.isEnabled = false
        chatMessageSendButton.setOnClickListener {
            chatMessageInputView.text?.toString()?.apply {
                presenter.sendMessage(this)
            }
        }

        chatMessageInputView.onTextChange {
            chatMessageSendButton.isEnabled = it.isNotBlank()
        }

        // The listener returns true only when it handles a send with non-blank text; any other
        // action falls through to default handling. callOnClick sends through the same click
        // listener as the button, so both paths stay identical.
        chatMessageInputView.setOnEditorActionListener { textView, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEND && textView.text.isNotBlank()).also { success ->
                if (success) {
                    chatMessageSendButton.callOnClick()
                }
            }
        }

        chatMessageInputView.setOnTouchListener(UserChatInputTouchListener(chatMessageInputView, this))
    }

    // The field is cleared first, so a null draft leaves it empty. A non-null draft hides the
    // keyboard and replaces the field's contents.
    override fun showDraft(draft: String?) {
        chatMessageInputView.text?.clear()
        draft?.apply {
            hideKeyboard()
            chatMessageInputView.text?.insert(0, this)
        }
    }

    // Only permissions not yet granted are requested. For example, if CAMERA is already granted
    // but storage is not, the request holds the two storage permissions. If nothing is missing,
    // the chooser opens directly and onRequestPermissionsResult is not involved.
    internal fun requestPhotoPermissions() {
        val permissions = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        ).filter {
            ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED
        }
        if (permissions.isEmpty()) {
            openPhotoChooser()
        } else {
            requestPermissions(permissions.toTypedArray(), PHOTO_PERMISSIONS_CODE)
        }
    }

    // Request codes other than PHOTO_PERMISSIONS_CODE are ignored. Results whose permissions and
    // grantResults arrays differ in length are also ignored.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            PHOTO_PERMISSIONS_CODE -> if (permissions.size == grantResults.size) {
                // The chooser opens only if every requested permission was granted; any denial,
                // or an interrupted request with no results, does nothing.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    openPhotoChooser()
                }
            }
        }
    }

    // The picker is limited to images, and the single selected item is passed straight to the
    // presenter.
    private fun openPhotoChooser() {
        TedImagePicker.with(requireContext())
                .mediaType(MediaType.IMAGE)
                .start {
                    presenter.sendImageMessage(it)
                }
    }

    override fun showMessages(list: PagedList<MessageDto>) {
        adapter.submitList(list)
    }

    override fun showInterlocutorInfo(info: InterlocutorInfoDto) {
        chatHeaderName.text = info.name
        // When thumb is null, no load starts and the avatar view keeps whatever it showed before.
        info.thumb?.apply {
            glide
                    .load(this)
                    .avatarRoundCorners(requireContext())
                    .genderPlaceholder(requireContext(), info.gender)
                    .into(chatHeaderAvatar)
        }
        // The adapter gets the interlocutor info for its rows, and the header click listener is
        // attached only after this info first arrives.
        adapter.interlocutorInfo = info
        chatHeaderAvatar.setOnClickListener(UserChatHeaderClickListener(this, this))
    }

    override fun showLoading(loading: Boolean) {
        chatProgress.show(loading)
    }

    // After the keyboard opens, the list scrolls to position 0 so the newest messages stay visible
    // above it.
    override fun showKeyboard(target: Any) {
        super.showKeyboard(target)
        scrollToTheBottom()
    }

    internal fun scrollToTheBottom() {
        chatMessagesRecyclerView.smoothScrollToPosition(0)
    }

    override fun requireKeyboardOptimisation() = false
}
