/*
 * Shows the user's photos in a three-column grid and lets them add a photo, delete one or set one
 * as main. Each choice goes to the presenter, and the presenter sends results back through the
 * view methods. Adding follows one path: the central button or the adapter's add action checks
 * storage and camera permissions, then opens the image picker, and the picked image goes to a
 * square crop dialog whose bitmap goes to the presenter. Every dialog blurs the parent fragment's
 * view behind it, so that parent view must exist when a dialog is built.
 */
package com.synelin.weezchat.presentation.main.page.myaccount.photos

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.isseiaoki.simplecropview.CropImageView
import com.synelin.weezchat.R
import com.synelin.weezchat.domain.dto.common.AvatarDto
import com.synelin.weezchat.domain.dto.common.GenderDto
import com.synelin.weezchat.presentation.common.android.BaseFragment
import com.synelin.weezchat.presentation.common.android.decor.SpacesItemDecoration
import com.synelin.weezchat.presentation.common.android.dialog.BlurDialog
import com.synelin.weezchat.presentation.common.android.inflater.Layout
import com.synelin.weezchat.presentation.common.ext.show
import com.synelin.weezchat.presentation.di.DI
import com.synelin.weezchat.presentation.main.page.myaccount.MyAccountFragment
import gun0912.tedimagepicker.builder.TedImagePicker
import gun0912.tedimagepicker.builder.type.MediaType
import kotlinx.android.synthetic.main.dialog_my_photo_delete.*
import kotlinx.android.synthetic.main.dialog_my_photos_select_main.*
import kotlinx.android.synthetic.main.dialog_photo_crop.*
import kotlinx.android.synthetic.main.fragment_my_photos.*

@Layout(contentId = R.layout.fragment_my_photos)
class MyPhotosFragment : BaseFragment(), MyPhotosView, MyAccountFragment.CentralButtonListener {

    companion object {
        /**
         * onRequestPermissionsResult acts only on results that carry this request code.
         */
        const val PHOTO_PERMISSIONS_CODE = 111
        const val PHOTO_CHOOSE_CODE = 1
        fun newInstance(): MyPhotosFragment {
            return MyPhotosFragment()
        }
    }

    // Moxy's binder fills this through providePresenter, so it is only ready after binding.
    @InjectPresenter
    lateinit var presenter: MyPhotosPresenter

    lateinit var photoAdapter: MyPhotosAdapter

    // Resolves the presenter from the my-account DI scope.
    @ProvidePresenter
    fun providePresenter(): MyPhotosPresenter = DI.myAccountScope.getInstance(MyPhotosPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Three photos per row.
        photoRecycler.layoutManager = GridLayoutManager(context, 3)
        // Tapping a photo sets it as main at once, with no confirmation, while deleting asks first
        // through a dialog that shows the photo.
        photoAdapter = MyPhotosAdapter().apply {
            onPhotoClick = { presenter.setPhotoAsMain(it) }
            onPhotoDeleteClick = {
                dialogDelegate.showDialog(createPhotoDeleteDialog(it))
            }
            onPhotoAddClick = {
                requestPhotoPermissions()
            }
        }
        photoRecycler.addItemDecoration(SpacesItemDecoration(R.dimen.margin_small, R.dimen.margin_x_small))
        photoRecycler.adapter = photoAdapter
    }

    override fun onCentralButtonPressed() {
        requestPhotoPermissions()
    }

    // Requests only the permissions not yet granted, so if only CAMERA is missing the request
    // holds one entry. When all three are held the picker opens straight away; otherwise the
    // outcome arrives in onRequestPermissionsResult.
    private fun requestPhotoPermissions() {
        val photoPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val permissionsToRequest = photoPermissions.filter { ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED }
        if (permissionsToRequest.isEmpty()) {
            openPhotoChooser()
        } else {
            requestPermissions(permissionsToRequest.toTypedArray(), PHOTO_PERMISSIONS_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == PHOTO_PERMISSIONS_CODE) {
            // Opens the picker only when every returned permission was granted. A result with both
            // arrays empty passes both checks and opens it too.
            if (permissions.size == grantResults.size && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                this.openPhotoChooser()
            }
        }
    }

    private fun openPhotoChooser() {
        // The presenter is told an add has started before the picker shows; the cancel button in
        // the crop dialog reports the matching onPhotoAddCancel.
        presenter.onPhotoAddRequest()
        TedImagePicker.with(requireContext())
                .mediaType(MediaType.IMAGE)
                .start {
                    // The picked image's Uri goes straight to the crop dialog, not to the
                    // presenter.
                    dialogDelegate.showDialog(createCropDialog(it))
                }
    }

    override fun applyUserGender(userGender: GenderDto) {
        photoAdapter.userGender = userGender
    }

    override fun showPhotos(photos: List<AvatarDto>) {
        photoAdapter.updateData(photos)
    }

    override fun selectMainPhoto(photo: AvatarDto) {
        // The adapter marks the main photo by id, not by object.
        photoAdapter.selectMainPhoto(photo.id)
    }

    override fun showLoading(show: Boolean) {
        progressBar.show(show)
    }

    // A confirmation dialog that sets the photo as main only when the user confirms.
    private fun createSelectMainPhotoDialog(photo: AvatarDto): Dialog = BlurDialog(requireContext(), R.id.selectConfirmRoot, R.id.selectConfirmBackground).apply {
        setContentView(R.layout.dialog_my_photos_select_main)
        captureAmbiance(parentFragment?.view!!)
        selectConfirmButton.setOnClickListener {
            hideKeyboard()
            dismiss()
            presenter.setPhotoAsMain(photo)
        }
        selectCancelButton.setOnClickListener {
            hideKeyboard()
            dismiss()
        }
    }

    private fun createCropDialog(photoUri: Uri): Dialog = BlurDialog(requireContext(), R.id.cropRoot, R.id.cropView).apply {
        setContentView(R.layout.dialog_photo_crop)
        captureAmbiance(parentFragment?.view!!)
        // The image is loaded into the crop view through the presenter's executeLoading, with
        // empty success and error handlers.
        presenter.executeLoading(cropView.loadAsCompletable(photoUri), { }, { })
        // A square crop mode makes every added photo square.
        cropView.setCropMode(CropImageView.CropMode.SQUARE)
        confirmCropButton.setOnClickListener {
            hideKeyboard()
            dismiss()
            // Only the cropped region goes to the presenter, never the original URI. Nothing is
            // added while the crop view holds no image.
            cropView.croppedBitmap?.let(presenter::addPhoto)
        }
        cancelCropButton.setOnClickListener {
            hideKeyboard()
            dismiss()
            presenter.onPhotoAddCancel()
        }

    }

    // The thumbnail is drawn with rounded corners so the user sees which photo will go. Deletion
    // happens only on confirm.
    private fun createPhotoDeleteDialog(avatar: AvatarDto): Dialog = BlurDialog(requireContext(), R.id.deletePhotoRoot, R.id.deletPhotoBackground).apply {
        setContentView(R.layout.dialog_my_photo_delete)
        captureAmbiance(parentFragment?.view!!)
        val roundedCornersTransform = RoundedCorners(resources.getDimensionPixelSize(R.dimen.avatar_photo_corner_radius))
        glide.load(avatar.thumb).apply(RequestOptions().transform(roundedCornersTransform)).into(avatarImage)
        deleteConfirmButton.setOnClickListener {
            hideKeyboard()
            dismiss()
            presenter.deletePhoto(avatar)
        }
        deleteCancelButton.setOnClickListener {
            hideKeyboard()
            dismiss()
        }
    }

    override fun showSimpleDialog(description: String, actionNameRes: Int, action: (() -> Unit)?) {
        // Anchors the blur on the parent fragment's view, like the other dialogs.
        showSimpleBlurDialog(parentFragment?.view!!, description, actionNameRes, action)
    }
}
