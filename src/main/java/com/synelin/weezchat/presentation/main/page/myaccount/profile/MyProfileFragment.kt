/*
 * Shows and edits the account profile: username, description, age, city, email or phone, password
 * and avatar. Each field listener sends its new value to the presenter through updateParameters as
 * the user edits. The presenter calls back through the MyProfileView methods: showProfileData,
 * updateAvatar, showLoading and the dialog methods. Saving starts when the enclosing account
 * screen calls onCentralButtonPressed, which asks the presenter to submitChanges. Account deletion
 * runs through two chained blur dialogs: a notice that lists the phone and email, then a password
 * prompt whose text is passed to presenter.deleteAccount.
 */
package com.synelin.weezchat.presentation.main.page.myaccount.profile

import android.app.Dialog
import android.graphics.text.LineBreaker
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.textfield.TextInputLayout
import com.synelin.weezchat.R
import com.synelin.weezchat.core.ext.isValidEmail
import com.synelin.weezchat.domain.dto.common.RegistrationType
import com.synelin.weezchat.domain.dto.user.AccountDto
import com.synelin.weezchat.presentation.common.android.BaseFragment
import com.synelin.weezchat.presentation.common.android.dialog.BlurDialog
import com.synelin.weezchat.presentation.common.android.inflater.Layout
import com.synelin.weezchat.presentation.common.ext.avatarCircle
import com.synelin.weezchat.presentation.common.ext.bold
import com.synelin.weezchat.presentation.common.ext.filterEmoji
import com.synelin.weezchat.presentation.common.ext.genderPlaceholder
import com.synelin.weezchat.presentation.common.ext.hide
import com.synelin.weezchat.presentation.common.ext.onStartTextInput
import com.synelin.weezchat.presentation.common.ext.onTextChange
import com.synelin.weezchat.presentation.common.ext.setupClearButtonWithAction
import com.synelin.weezchat.presentation.common.ext.show
import com.synelin.weezchat.presentation.di.DI
import com.synelin.weezchat.presentation.main.page.myaccount.MyAccountFragment

/**
 * Implements MyAccountFragment.CentralButtonListener so that the enclosing account screen can
 * start a save through onCentralButtonPressed.
 */
@Layout(contentId = R.layout.fragment_my_profile)
class MyProfileFragment : BaseFragment(), MyProfileView, MyAccountFragment.CentralButtonListener {

    companion object {
        fun newInstance() = MyProfileFragment()
    }

    /**
     * MyProfileFragment$$PresentersBinder assigns this field in its bind method. It is lateinit,
     * so reading it before binding throws UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: MyProfilePresenter

    /**
     * The binder's providePresenter delegates here, so the instance always comes from
     * DI.myAccountScope.
     */
    @ProvidePresenter
    fun providePresenter(): MyProfilePresenter = DI.myAccountScope.getInstance(MyProfilePresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideKeyboardOnTouch(requireView().findViewById<ConstraintLayout>(R.id.layout))

        val minAge = resources.getInteger(R.integer.min_age)
        val maxAge = resources.getInteger(R.integer.max_age)
        // The seekbar stores an offset from minAge, not the age itself. For example, with minAge
        // 18 and maxAge 99 the range is 0..81, and progress 0 means age 18.
        requireView().findViewById<AppCompatSeekBar>(R.id.ageSeekbar).max = maxAge - minAge
        requireView().findViewById<AppCompatSeekBar>(R.id.ageSeekbar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only the label follows the drag. The presenter is not told here, whether or not
                // fromUser is set.
                requireView().findViewById<TextView>(R.id.ageText).text = (progress + minAge).toString()
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The age is recomputed from the final progress, so the presenter gets one update
                // per drag instead of one per step.
                val age = seekBar.progress + minAge
                requireView().findViewById<TextView>(R.id.ageText).text = age.toString()
                presenter.updateParameters(age = age)
            }
        })

        // Each text change sends the whole current text as the username, not a diff.
        requireView().findViewById<EditText>(R.id.usernameEdit).onTextChange {
            presenter.updateParameters(username = it.toString())
        }
        requireView().findViewById<EditText>(R.id.usernameEdit).onStartTextInput {
            presenter.onUsernameClick()
        }
        requireView().findViewById<EditText>(R.id.usernameEdit).filterEmoji()

        requireView().findViewById<TextInputLayout>(R.id.aboutEdit).editText?.onTextChange {
            presenter.updateParameters(about = it.toString())
        }
        requireView().findViewById<TextInputLayout>(R.id.aboutEdit).editText?.onStartTextInput {
            presenter.onDescriptionClick()
        }

        requireView().findViewById<TextInputLayout>(R.id.emailEdit).editText?.onTextChange {
            // Text that fails isValidEmail becomes null and then an empty string. A half-typed
            // address such as "a@b" therefore reaches the presenter as empty until it becomes
            // valid.
            val email = it.toString().takeIf { s -> s.isValidEmail() }
            presenter.updateParameters(email = email.orEmpty())
        }

        requireView().findViewById<TextInputLayout>(R.id.cityEdit).editText?.setupClearButtonWithAction()
        // The city field works as a button: a tap hides the keyboard and opens search. The flag is
        // true when the text is null or blank, so a missing editText also gives true.
        requireView().findViewById<TextInputLayout>(R.id.cityEdit).editText?.setOnClickListener {
            hideKeyboard()
            presenter.openSearch(requireView().findViewById<TextInputLayout>(R.id.cityEdit).editText?.text.isNullOrBlank())
        }

        requireView().findViewById<TextView>(R.id.deleteButton).setOnClickListener {
            hideKeyboard()
            presenter.onDeleteAccountButtonClicked()
        }

        // The font is set after inputType. Assigning a password input type makes TextView switch
        // to a monospace typeface, which would override a font set earlier.
        requireView().findViewById<TextInputLayout>(R.id.passwordEdit).editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        requireView().findViewById<TextInputLayout>(R.id.passwordEdit).editText?.typeface = ResourcesCompat.getFont(requireContext(), R.font.comfortaa)
        requireView().findViewById<TextInputLayout>(R.id.passwordEdit).editText?.transformationMethod = PasswordTransformationMethod.getInstance()
        requireView().findViewById<TextInputLayout>(R.id.passwordEdit).editText?.filterEmoji()
        requireView().findViewById<TextInputLayout>(R.id.passwordEdit).editText?.onTextChange {
            // A blank or whitespace-only password is sent as an empty string rather than as the
            // spaces typed.
            presenter.updateParameters(password = it.toString().takeIf { s -> s.isNotBlank() }.orEmpty())
        }

        // The image and the placeholder share the same action. updateAvatar shows exactly one of
        // them, so the visible one opens photos.
        requireView().findViewById<ImageView>(R.id.avatarImage).setOnClickListener {
            hideKeyboard()
            presenter.openPhotos()
        }
        requireView().findViewById<ImageView>(R.id.avatarPlaceholder).setOnClickListener {
            hideKeyboard()
            presenter.openPhotos()
        }
    }

    /**
     * Commits the values gathered by earlier updateParameters calls. This fragment does not
     * validate them here.
     */
    override fun onCentralButtonPressed() {
        presenter.submitChanges()
    }

    override fun showProfileData(userDto: AccountDto) {
        requireView().findViewById<EditText>(R.id.usernameEdit).setText(userDto.username)
        requireView().findViewById<TextInputLayout>(R.id.aboutEdit).editText?.setText(userDto.description)

        // A null age falls back to default_age. Example: with age 30 and min_age 18, progress
        // becomes 12. SeekBar clamps progress to its range, so an age below min_age puts the thumb
        // at 0 while the label still shows the real age.
        val age = userDto.age ?: resources.getInteger(R.integer.default_age)

        requireView().findViewById<AppCompatSeekBar>(R.id.ageSeekbar).progress = age - resources.getInteger(R.integer.min_age)
        requireView().findViewById<TextView>(R.id.ageText).text = age.toString()

        // A null city gives null text, which TextView shows as empty.
        requireView().findViewById<TextInputLayout>(R.id.cityEdit).editText?.setText(userDto.city?.fullName)

        requireView().findViewById<TextInputLayout>(R.id.emailEdit).editText?.setText(userDto.email)
        requireView().findViewById<TextInputLayout>(R.id.passwordEdit).editText?.setText(userDto.password)

        val registrationType = userDto.registrationType
        // EMAIL shows only the email field. PHONE shows only the phone group and fills it. Any
        // other value shows both and fills the phone.
        when (registrationType) {
            RegistrationType.EMAIL -> {
                requireView().findViewById<Group>(R.id.phoneGroup).hide()
                requireView().findViewById<TextInputLayout>(R.id.emailEdit).show()
            }
            RegistrationType.PHONE -> {
                requireView().findViewById<TextInputLayout>(R.id.emailEdit).hide()
                requireView().findViewById<Group>(R.id.phoneGroup).show()
                requireView().findViewById<TextInputLayout>(R.id.phoneEdit).editText?.setText(userDto.phone)
            }
            else -> {
                requireView().findViewById<TextInputLayout>(R.id.emailEdit).show()
                requireView().findViewById<Group>(R.id.phoneGroup).show()
                requireView().findViewById<TextInputLayout>(R.id.phoneEdit).editText?.setText(userDto.phone)
            }
        }
    }

    override fun updateAvatar(userDto: AccountDto) {
        // A null avatar stays null, because null != 0L keeps it. An avatar whose id is 0 is turned
        // into null and treated as having no picture.
        val avatar = userDto.avatar.takeIf { it?.id != 0L }
        if (avatar != null) {
            glide.load(avatar.thumb)
                .genderPlaceholder(requireContext(), userDto.gender)
                .avatarCircle()
                .into(requireView().findViewById<ImageView>(R.id.avatarImage))
        }
        // The two views get opposite flags, so the image and the placeholder are never shown
        // together.
        requireView().findViewById<ImageView>(R.id.avatarImage).show(avatar != null)
        requireView().findViewById<ImageView>(R.id.avatarPlaceholder).show(avatar == null)
    }

    override fun showLoading(loading: Boolean) {
        requireView().findViewById<View>(R.id.progressBar).show(loading)
    }

    override fun showSubmitChangesSuccess() {
        showToast(R.string.profile_updated)
    }

    override fun showDeleteAccountDialog(phoneNumber: String, email: String) {
        // Scrolls the form to its top before the deletion notice is built and shown.
        requireView().findViewById<NestedScrollView>(R.id.scrollView).fullScroll(View.FOCUS_UP)
        dialogDelegate.showDialog(createAccountDeleteDialog(phoneNumber, email))
    }

    /**
     * Builds the first deletion dialog. Each bold label gets the raw phone or email appended after
     * a space. The confirm button opens the password dialog without dismissing this one. The
     * unsubscribe link and the cancel button both dismiss it.
     */
    private fun createAccountDeleteDialog(phoneNumber: String, email: String): Dialog {
        val dialog = BlurDialog(requireContext(), R.id.deleteAccountRoot, R.id.deleteAccountBackground)
        dialog.setContentView(R.layout.dialog_account_delete)

        dialog.findViewById<TextView>(R.id.phoneText).text = getString(R.string.unsubscribe_popup_text_phone).bold()
        dialog.findViewById<TextView>(R.id.phoneText).append(" $phoneNumber")
        dialog.findViewById<TextView>(R.id.emailText).text = getString(R.string.unsubscribe_popup_text_email).bold()
        dialog.findViewById<TextView>(R.id.emailText).append(" $email")

        dialog.findViewById<TextView>(R.id.unsubscribeLink).setOnClickListener {
            hideKeyboard()
            dialog.dismiss()
            presenter.openUnsubscribeLink()
        }

        // justificationMode exists only from API 26, so older devices keep the layout's default
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog.findViewById<TextView>(R.id.messageText).justificationMode = LineBreaker.JUSTIFICATION_MODE_INTER_WORD
        }

        // parentFragment?.view!! throws NullPointerException unless this fragment sits inside a
        // parent fragment whose view exists. captureAmbiance is given that parent view rather than
        // this fragment's own view.
        dialog.captureAmbiance(parentFragment?.view!!)

        dialog.findViewById<Button>(R.id.deleteConfirmButton).setOnClickListener {
            hideKeyboard()
            dialogDelegate.showDialog(createAccountDeleteConfirmDialog())
        }

        dialog.findViewById<Button>(R.id.deleteCancelButton).setOnClickListener {
            hideKeyboard()
            dialog.dismiss()
        }

        return dialog
    }

    /**
     * Builds the password prompt that ends deletion. It sets up its password field the same way as
     * the profile password field, including the font-after-inputType order.
     */
    private fun createAccountDeleteConfirmDialog(): Dialog {
        val dialog = BlurDialog(requireContext(), R.id.deleteAccountConfirmRoot, R.id.deleteAccountConfirmBackground)
        dialog.setContentView(R.layout.dialog_account_delete_confirm)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog.findViewById<TextView>(R.id.deleteConfirmText).justificationMode = LineBreaker.JUSTIFICATION_MODE_INTER_WORD
        }

        dialog.findViewById<TextInputLayout>(R.id.deleteConfirmPasswordEdit).editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        dialog.findViewById<TextInputLayout>(R.id.deleteConfirmPasswordEdit).editText?.typeface = ResourcesCompat.getFont(requireContext(), R.font.comfortaa)
        dialog.findViewById<TextInputLayout>(R.id.deleteConfirmPasswordEdit).editText?.transformationMethod = PasswordTransformationMethod.getInstance()
        dialog.findViewById<TextInputLayout>(R.id.deleteConfirmPasswordEdit).editText?.filterEmoji()

        dialog.captureAmbiance(parentFragment?.view!!)

        // The dialog is dismissed first, then the password text is read from it and passed to
        // deleteAccount as typed, without trimming or a blank check.
        dialog.findViewById<Button>(R.id.deleteConfirmOkButton).setOnClickListener {
            hideKeyboard()
            dialog.dismiss()
            presenter.deleteAccount(dialog.findViewById<TextInputLayout>(R.id.deleteConfirmPasswordEdit).editText?.text.toString())
        }

        dialog.findViewById<Button>(R.id.deleteConfirmCancelButton).setOnClickListener {
            hideKeyboard()
            dialog.dismiss()
        }

        return dialog
    }

    /**
     * Uses the same parent-view lookup as the deletion dialogs, so it throws under the same
     * conditions if there is no parent fragment view.
     */
    override fun showSimpleDialog(description: String, actionNameRes: Int, action: (() -> Unit)?) {
        showSimpleBlurDialog(parentFragment?.view!!, description, actionNameRes, action)
    }
}
