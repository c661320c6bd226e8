/*
 * Shows another user's profile and sends the user's taps to UserProfilePresenter, which updates
 * the screen through the UserProfileView methods here. The presenter is built in a child DI scope
 * named after this fragment's toString(). That scope's user id comes from the arguments that
 * newInstance stores. onViewCreated wires the buttons and creates the hobby adapter, which
 * showUser later fills. setBlockButtonState chooses whether the block button opens the block or
 * the unblock dialog. Each dialog's action buttons call the presenter and then cancel the dialog.
 */
package com.synelin.weezchat.presentation.main.page.userprofile

import android.os.Bundle
import android.view.View

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.synelin.weezchat.R
import com.synelin.weezchat.data.network.api.BlockApi
import com.synelin.weezchat.data.network.api.UserProfileApi
import com.synelin.weezchat.data.repository.BlockApiRepository
import com.synelin.weezchat.data.repository.UserProfileApiRepository
import com.synelin.weezchat.domain.converter.toUi
import com.synelin.weezchat.domain.dto.common.GenderDto
import com.synelin.weezchat.domain.dto.common.IdWrapper
import com.synelin.weezchat.domain.dto.user.UserDto
import com.synelin.weezchat.domain.model.view.userProfile.UserProfileModel
import com.synelin.weezchat.domain.repository.BlockRepository
import com.synelin.weezchat.domain.repository.UserProfileRepository
import com.synelin.weezchat.presentation.common.android.BaseFragment
import com.synelin.weezchat.presentation.common.android.decor.SpacesItemDecoration
import com.synelin.weezchat.presentation.common.android.dialog.BlurDialog
import com.synelin.weezchat.presentation.common.android.inflater.Layout
import com.synelin.weezchat.presentation.common.ext.genderPlaceholder
import com.synelin.weezchat.presentation.common.ext.show
import com.synelin.weezchat.presentation.di.DI
import com.synelin.weezchat.presentation.di.InstantScope
import com.synelin.weezchat.presentation.di.openChild
import com.synelin.weezchat.presentation.di.provider.api.BlockApiProvider
import com.synelin.weezchat.presentation.di.provider.api.UserProfileApiProvider
import kotlinx.android.synthetic.main.dialog_block_user.*
import kotlinx.android.synthetic.main.dialog_block_user_confirmation.*
import kotlinx.android.synthetic.main.dialog_report_user_confirmation.*
import kotlinx.android.synthetic.main.dialog_unblock_user.*
import kotlinx.android.synthetic.main.fragment_user_profile.*

@Layout(contentId = R.layout.fragment_user_profile)
class UserProfileFragment : BaseFragment(), UserProfileView {

    // Assigned by the presenters binder's bind, using the instance returned by providePresenter.
    @InjectPresenter
    lateinit var presenter: UserProfilePresenter

    @ProvidePresenter
    fun providePresenter(): UserProfilePresenter = InstantScope.create({
        DI.sessionScope.openChild(this@UserProfileFragment.toString())
    }) {
        // The id is null only when the fragment has no arguments, and requireNotNull then throws
        // IllegalArgumentException. A bundle without the key gives 0 instead of failing.
        it.bind(IdWrapper::class.java).toInstance(IdWrapper(
            requireNotNull(arguments?.getLong(ID))))
        it.bind(UserProfileModel::class.java).singletonInScope()
        it.bind(UserProfileApi::class.java).toProvider(UserProfileApiProvider::class.java)
            .singletonInScope()
        it.bind(UserProfileRepository::class.java).to(UserProfileApiRepository::class.java)
            .singletonInScope()
        it.bind(BlockApi::class.java).toProvider(BlockApiProvider::class.java).singletonInScope()
        it.bind(BlockRepository::class.java).to(BlockApiRepository::class.java)
    }.getInstance(UserProfilePresenter::class.java)

    // Created in onViewCreated. If showUser runs before that, reading this lateinit field throws
    // UninitializedPropertyAccessException.
    private lateinit var adapter: UserProfileHobbiesAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userProfileChatButton.setOnClickListener {
            hideKeyboard()
            presenter.onChatButtonClicked()
        }
        userProfileBackButton.setOnClickListener {
            hideKeyboard()
            presenter.onBackButtonClicked()
        }
        userProfileHobbies.addItemDecoration(
            SpacesItemDecoration(R.dimen.margin_small, R.dimen.margin_small))
        // Hobbies flow in rows centred horizontally, with at most HOBBY_MAX_LINE (4) rows.
        val layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.CENTER
            maxLine = HOBBY_MAX_LINE
        }
        userProfileHobbies.layoutManager = layoutManager
        adapter = UserProfileHobbiesAdapter()
        userProfileHobbies.adapter = adapter
    }

    override fun showUser(user: UserDto) {
        // Only the first avatar is used. With no avatars, url is null, and the photo then gets no
        // click listener below.
        val url = user.avatars.firstOrNull()?.url
        loadImage(url, user.gender)
        // The listener is cleared when there is no URL, so a listener set by an earlier showUser
        // call for a user with an avatar does not stay on the photo.
        if (url != null) {
            userProfilePhoto.setOnClickListener {
                hideKeyboard()
                presenter.onPhotoClicked()
            }
        } else {
            userProfilePhoto.setOnClickListener(null)
        }
        userProfileName.text = user.name
        userProfileCity.text = user.city
        // For example, age 25 gives "25 " followed by the user_year string.
        userProfileAge.text = String.format("%d %s", user.age,
            getString(R.string.user_year))
        adapter.data = user.hobbies.map { it.toUi() }
        // Reads the adapter after setting data, so the title hides when the mapped hobby list is empty.
        userProfileHobbiesTitle.show(!adapter.data.isNullOrEmpty())
        // Fills message_body_format with the description, or with
        // description_public_profile_default when the description is null, empty or only
        // whitespace.
        userProfileDescription.text = getString(
            R.string.message_body_format,
            if (user.description.isNullOrBlank()) {
                getString(R.string.description_public_profile_default)
            } else {
                user.description
            })
    }

    private fun loadImage(url: String?, gender: GenderDto?) {
        glide
            .load(url)
            .genderPlaceholder(requireContext(), gender)
            .apply(RequestOptions().apply {
                // The single-argument override uses the screen width in pixels as both width and
                // height. CenterCrop then crops the image to that square.
                override(resources.displayMetrics.widthPixels)
                transforms(CenterCrop())
            })
            .into(userProfilePhoto)
    }

    // A blocked user gets a disabled chat button, and the block button opens the unblock dialog.
    // Otherwise chat is enabled and the block button opens the block dialog. Each call replaces
    // the previous listener.
    override fun setBlockButtonState(isBlocked: Boolean) {
        if (isBlocked) {
            userProfileChatButton.isEnabled = false

            userProfileBlockButton.setOnClickListener {
                hideKeyboard()
                showUnblockUserDialog()
            }
        } else {
            userProfileChatButton.isEnabled = true

            userProfileBlockButton.setOnClickListener {
                hideKeyboard()
                showBlockUserDialog()
            }
        }
    }

    override fun showLoading(loading: Boolean) {
        userProfileProgress.show(loading)
    }

    override fun showBlockUserDialog() {
        // The two ids name the root and background views inside dialog_block_user, which is set as
        // the content.
        val dialog = BlurDialog(requireContext(), R.id.blockUserRoot, R.id.blockUserBackground)
            .apply { setContentView(R.layout.dialog_block_user) }

        // view!! throws NullPointerException if this runs while the fragment has no view, for
        // example after onDestroyView.
        dialog.captureAmbiance(view!!)

        // Each action button calls the presenter first and then cancels the dialog. The cancel
        // button only closes the dialog.
        dialog.blockUserConfirmButton.setOnClickListener {
            hideKeyboard()
            presenter.onBlockButtonClicked()
            dialog.cancel()
        }
        dialog.blockUserReportButton.setOnClickListener {
            hideKeyboard()
            presenter.onBlockAndReportButtonClicked()
            dialog.cancel()
        }

        dialog.blockUserCancelButton.setOnClickListener {
            hideKeyboard()
            dialog.cancel()
        }

        // Shown through dialogDelegate instead of calling show() on the dialog directly.
        dialogDelegate.showDialog(dialog)
    }

    override fun showUnblockUserDialog() {
        val dialog = BlurDialog(requireContext(), R.id.unblockUserRoot,
            R.id.unblockUserBackground).apply { setContentView(R.layout.dialog_unblock_user) }

        dialog.captureAmbiance(view!!)

        dialog.unblockUserConfirmButton.setOnClickListener {
            hideKeyboard()
            presenter.onUnblockButtonClicked()
            dialog.cancel()
        }

        dialog.unblockUserCancelButton.setOnClickListener {
            hideKeyboard()
            dialog.cancel()
        }

        dialogDelegate.showDialog(dialog)
    }

    // Confirmation step for a plain block. Only its validate button reaches
    // onConfirmBlockButtonClicked.
    override fun showConfirmBlockUserDialog() {
        val dialog = BlurDialog(requireContext(), R.id.confirmBlockUserRoot,
            R.id.confirmBlockUserBackground).apply {
            setContentView(R.layout.dialog_block_user_confirmation)
        }

        dialog.captureAmbiance(view!!)

        dialog.confirmBlockUserValidateButton.setOnClickListener {
            hideKeyboard()
            presenter.onConfirmBlockButtonClicked()
            dialog.cancel()
        }

        dialog.confirmBlockUserCancelButton.setOnClickListener {
            hideKeyboard()
            dialog.cancel()
        }

        dialogDelegate.showDialog(dialog)
    }

    // Confirmation step for block-and-report. Its validate button calls
    // onConfirmBlockAndReportButtonClicked.
    override fun showConfirmBlockAndReportUserDialog() {
        val dialog = BlurDialog(requireContext(), R.id.confirmReportUserRoot,
            R.id.confirmReportUserBackground).apply {
            setContentView(R.layout.dialog_report_user_confirmation)
        }

        dialog.captureAmbiance(view!!)

        dialog.confirmReportUserValidateButton.setOnClickListener {
            hideKeyboard()
            presenter.onConfirmBlockAndReportButtonClicked()
            dialog.cancel()
        }

        dialog.confirmReportUserCancelButton.setOnClickListener {
            hideKeyboard()
            dialog.cancel()
        }

        dialogDelegate.showDialog(dialog)
    }

    companion object {

        /**
         * Bundle key written by newInstance and read back in providePresenter.
         */
        private const val ID = "user_id"

        private const val HOBBY_MAX_LINE = 4

        @JvmStatic
        fun newInstance(id: Long) = UserProfileFragment().apply {
            arguments = Bundle().apply {
                putLong(ID, id)
            }
        }
    }
}
