/*
 * Lets the user set an avatar photo and a username, forwarding each user action to the presenter
 * and drawing whatever state the presenter pushes back through the PersonalizationView methods.
 * Tapping the avatar placeholder checks storage and camera permissions and requests any that are
 * missing. Once all are granted it opens an image picker, and the chosen image is loaded into a
 * crop dialog whose confirm button hands the cropped bitmap to the presenter. Username edits,
 * submit and close are passed to the presenter as well. Every view lookup goes through
 * requireView(), so these calls throw if made while the fragment has no view.
 */
package com.synelin.weezchat.presentation.main.page.meetup.personalization

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.isseiaoki.simplecropview.CropImageView
import com.synelin.weezchat.R
import com.synelin.weezchat.presentation.common.android.BaseFragment
import com.synelin.weezchat.presentation.common.android.dialog.BlurDialog
import com.synelin.weezchat.presentation.common.android.inflater.Layout
import com.synelin.weezchat.presentation.common.android.widget.AvatarImageView
import com.synelin.weezchat.presentation.common.android.widget.BorderedAvatarImageView
import com.synelin.weezchat.presentation.common.ext.onStartTextInput
import com.synelin.weezchat.presentation.common.ext.onTextChange
import com.synelin.weezchat.presentation.common.ext.show
import com.synelin.weezchat.presentation.di.DI

import gun0912.tedimagepicker.builder.TedImagePicker
import gun0912.tedimagepicker.builder.type.MediaType

@Layout(contentId = R.layout.fragment_personalization)
class PersonalizationFragment : BaseFragment(),
    PersonalizationView {

    @InjectPresenter
    lateinit var presenter: PersonalizationPresenter

    /**
     * The presenter comes from the session scope, so its state is shared with other users of that
     * scope instead of being created per fragment.
     */
    @ProvidePresenter
    fun providePresenter(): PersonalizationPresenter = DI.sessionScope.getInstance(PersonalizationPresenter::class.java)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        requireView().findViewById<AvatarImageView>(R.id.avatarPlaceholder).apply {
            // The presenter is told about the photo request before the permission check runs, so
            // it hears of it even if the user then denies access.
            setOnClickListener {
                hideKeyboard()
                presenter.onPhotoRequest()
                requestPhotoPermissions()
            }
        }

        requireView().findViewById<EditText>(R.id.usernameText).apply {
            // Every edit is sent as a plain string, so the presenter always holds the field's
            // current text.
            onTextChange {
                presenter.updateUsername(it.toString())
            }
        }

        requireView().findViewById<EditText>(R.id.usernameText).apply {
            onStartTextInput {
                presenter.onUsernameInput()
            }
        }

        requireView().findViewById<Button>(R.id.submitButton).apply {
            setOnClickListener {
                hideKeyboard()
                presenter.submit()
            }
        }

        requireView().findViewById<ImageView>(R.id.closeButton).apply {
            // The presenter is told the screen was closed before it is asked to navigate back.
            setOnClickListener {
                hideKeyboard()
                presenter.onCloseClicked()
                presenter.back()
            }
        }
    }

    /**
     * Only permissions not yet granted are requested. For example, if storage is granted but the
     * camera is not, the array holds just CAMERA and the picker waits for
     * onRequestPermissionsResult. With nothing missing, the picker opens at once.
     */
    fun requestPhotoPermissions() {
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        ).filter {
            ContextCompat.checkSelfPermission(
                requireContext(),
                it
            ) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()
        if (permissions.isEmpty()) {
            openPhotoChooser()
        } else {
            requestPermissions(
                permissions,
                PHOTO_PERMISSIONS_CODE
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == PHOTO_PERMISSIONS_CODE) {
            // The picker opens only when the request code matches, the two arrays have equal
            // length and every result is granted. Any denied entry leaves the screen unchanged,
            // with no message.
            if (permissions.size == grantResults.size) {
                val granted = grantResults.all {
                    it == PackageManager.PERMISSION_GRANTED
                }
                if (granted) {
                    openPhotoChooser()
                }
            }
        }
    }

    private fun openPhotoChooser() {
        // The picker is limited to images, and its callback receives one Uri, which is shown in a
        // new crop dialog through dialogDelegate.
        TedImagePicker.with(requireContext())
            .mediaType(MediaType.IMAGE)
            .start { uri ->
                dialogDelegate.showDialog(createCropDialog(uri))
            }
    }

    private fun createCropDialog(photoUri: Uri) = BlurDialog(
        requireContext(),
        R.id.cropRoot,
        com.synelin.weezchat.R.id.cropView
    ).apply cropDialog@{
        setContentView(R.layout.dialog_photo_crop)
        captureAmbiance(requireView())

        // Image loading runs through presenter.executeLoading with empty success and error
        // callbacks, so any effect of the load beyond filling the crop view is up to the
        // presenter.
        val loadingCompletable = findViewById<CropImageView>(R.id.cropView).loadAsCompletable(photoUri)
        presenter.executeLoading(
            loadingCompletable,
            { },
            { }
        )

        findViewById<FloatingActionButton>(R.id.confirmCropButton).apply {
            setOnClickListener {
                this@PersonalizationFragment.hideKeyboard()
                dismiss()
                // croppedBitmap can be null. In that case the dialog still closes but the avatar
                // is left as it was.
                val photo = this@cropDialog.findViewById<CropImageView>(R.id.cropView).croppedBitmap
                photo?.let(presenter::updateAvatar)
            }
        }
        findViewById<ImageButton>(R.id.cancelCropButton).apply {
            setOnClickListener {
                this@PersonalizationFragment.hideKeyboard()
                dismiss()
            }
        }
    }

    override fun showFields(
        showPhoto: Boolean,
        showUsername: Boolean
    ) {
        // The photo and username groups are toggled independently, so the presenter can ask for
        // either field alone.
        requireView().findViewById<TextView>(R.id.avatarLabel).show(showPhoto)
        requireView().findViewById<FrameLayout>(R.id.avatarContainer).show(showPhoto)
        requireView().findViewById<TextView>(R.id.usernameLabel).show(showUsername)
        requireView().findViewById<EditText>(R.id.usernameText).show(showUsername)
    }

    override fun showFilledPhoto(bitmap: Bitmap?) {
        requireView()
            .findViewById<BorderedAvatarImageView>(R.id.avatarImage)
            .findViewById<ImageView>(R.id.avatarPhoto)
            .apply {
                setImageBitmap(bitmap)
            }
        // The bordered avatar gets bitmap != null and the placeholder the opposite. A null bitmap
        // therefore switches the screen back to the placeholder.
        requireView().findViewById<BorderedAvatarImageView>(R.id.avatarImage).show(bitmap != null)
        requireView().findViewById<AvatarImageView>(R.id.avatarPlaceholder).show(bitmap == null)
    }

    override fun showFilledUsername(username: String?) {
        requireView().findViewById<EditText>(R.id.usernameText).setText(username)
    }

    override fun showLoading(show: Boolean) {
        requireView().findViewById<View>(R.id.progressBar).show(show)
    }

    override fun enableSubmitButton(enabled: Boolean) {
        requireView().findViewById<Button>(R.id.submitButton).apply {
            isEnabled = enabled
        }
    }

    companion object {

        /**
         * Matched in onRequestPermissionsResult to tell the photo permission request apart from
         * others.
         */
        const val PHOTO_PERMISSIONS_CODE = 222

        const val PHOTO_CHOOSE_CODE = 333

        fun newInstance() = PersonalizationFragment()
    }
}
