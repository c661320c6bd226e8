/*
 * Wraps a text field in a compound ConstraintLayout. It inflates connection_text_input_layout and
 * configures the hint, initial text, start icon and tint, keyboard kind, text size, alignment and
 * padding from styled attributes. After setup, focus and text-change listeners route through
 * updateDrawableEnd, which switches the password toggle, the centered alignment or the trailing
 * pencil icon, and passes text and input-start events to the two public callbacks. State saving
 * keeps the children's states inside this view's own SavedState instead of the shared container,
 * so two instances whose children share ids do not overwrite each other.
 */
package com.synelin.weezchat.presentation.common.android.widget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.synelin.weezchat.R
import com.synelin.weezchat.presentation.common.ext.colorizeDrawable
import com.synelin.weezchat.presentation.common.ext.filterEmoji
import com.synelin.weezchat.presentation.common.ext.hide
import com.synelin.weezchat.presentation.common.ext.onStartTextInput
import com.synelin.weezchat.presentation.common.ext.onTextChange
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

class ConnectionTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds one of the INPUT_TYPE_ codes. It picks the keyboard setup in init and the branch taken
     * in updateDrawableEnd.
     */
    private var inputType = INPUT_TYPE_TEXT
    /**
     * When true, a password field is centered only while it is empty; see updateDrawableEnd.
     */
    private var alignCenter = false

    /**
     * Invoked from the edit text's onStartTextInput hook; left null, the event is ignored.
     */
    var inputStartListener: (() -> Unit)? = null
    /**
     * Receives each text change after the end icon has been updated.
     */
    var textListener: ((CharSequence) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.connection_text_input_layout, this)
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ConnectionTextInputLayout,
            defStyleAttr,
            defStyleAttr
        ).run {

            // hint text
            getString(R.styleable.ConnectionTextInputLayout_hint)?.also { hint ->
                findViewById<TextInputLayout>(R.id.viewTextInput).hint = hint
            }

            // hint enabled
            getBoolean(R.styleable.ConnectionTextInputLayout_hintShown, true).also {
                // Defaults to true. It must be applied before the icon block below, whose top
                // margin depends on isHintEnabled.
                findViewById<TextInputLayout>(R.id.viewTextInput).isHintEnabled = it
            }

            // initial text value
            getString(R.styleable.ConnectionTextInputLayout_text)?.also {
                findViewById<TextInputEditText>(R.id.viewTextInputEditText).setText(it)
            }

            // start drawable and its tint
            if (hasValue(R.styleable.ConnectionTextInputLayout_drawableStart)) {
                // Runs only when drawableStart is set, so the -1 fallback is not used here.
                // Without the attribute, the icon view is hidden instead.
                getResourceId(R.styleable.ConnectionTextInputLayout_drawableStart, -1)
                    .also {
                        findViewById<ImageView>(R.id.viewTextInputDrawableStart).setImageResource(
                            it
                        )
                    }
                // The tint step reads the image view's current drawable, so it has to come after
                // setImageResource above.
                getResourceId(
                    R.styleable.ConnectionTextInputLayout_drawableStartTint,
                    R.attr.inputTextDrawableTint
                ).also {
                    context.colorizeDrawable(
                        findViewById<ImageView>(R.id.viewTextInputDrawableStart).drawable,
                        it
                    )
                }
                (findViewById<ImageView>(R.id.viewTextInputDrawableStart).layoutParams as ConstraintLayout.LayoutParams).topMargin =
                    resources.getDimensionPixelSize(
                        if (findViewById<TextInputLayout>(R.id.viewTextInput).isHintEnabled) R.dimen.connection_input_icon_margin_top
                        else R.dimen.connection_input_icon_margin_top_small
                    )
            } else findViewById<ImageView>(R.id.viewTextInputDrawableStart).hide()

            // input type
            inputType =
                getInt(R.styleable.ConnectionTextInputLayout_inputType, INPUT_TYPE_TEXT)

            // A value outside 0–3 matches no branch. It is still stored in the field, and the edit
            // text keeps the inputType from the layout.
            when (inputType) {
                INPUT_TYPE_PASSWORD -> {
                    // Inside apply, inputType refers to the edit text's property, not this class's
                    // field, so the field keeps INPUT_TYPE_PASSWORD.
                    findViewById<TextInputEditText>(R.id.viewTextInputEditText).apply {
                        inputType = android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD or
                                android.text.InputType.TYPE_CLASS_TEXT
                        // Set after inputType, because a password variation changes the edit
                        // text's typeface.
                        typeface = ResourcesCompat.getFont(context, R.font.comfortaa)
                        transformationMethod = PasswordTransformationMethod.getInstance()
                        // Emoji filtering is added only for password and plain text, not for email
                        // or phone.
                        filterEmoji()
                    }
                }
                INPUT_TYPE_EMAIL -> {
                    findViewById<TextInputEditText>(R.id.viewTextInputEditText).apply {
                        inputType = android.text.InputType.TYPE_CLASS_TEXT or
                                android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    }
                }
                INPUT_TYPE_PHONE -> {
                    findViewById<TextInputEditText>(R.id.viewTextInputEditText).apply {
                        inputType = android.text.InputType.TYPE_CLASS_PHONE
                    }
                }
                INPUT_TYPE_TEXT -> {
                    findViewById<TextInputEditText>(R.id.viewTextInputEditText).apply {
                        inputType = android.text.InputType.TYPE_CLASS_TEXT or
                                // No-suggestions is added only for plain text.
                                android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                        filterEmoji()
                    }
                }
            }

            // text size
            if (hasValue(R.styleable.ConnectionTextInputLayout_textSize)) {
                // getDimension has already converted to pixels, so COMPLEX_UNIT_PX applies the
                // value without scaling it again.
                getDimension(R.styleable.ConnectionTextInputLayout_textSize, 0F).also {
                    findViewById<TextInputEditText>(R.id.viewTextInputEditText).setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        it
                    )
                }
            }

            // TEXT_ALIGNMENT_INHERIT leaves the alignment to the parent, as the layout defines it.
            alignCenter = getBoolean(R.styleable.ConnectionTextInputLayout_alignCenter, false)
            findViewById<TextInputEditText>(R.id.viewTextInputEditText).apply {
                textAlignment =
                    if (alignCenter)
                        TEXT_ALIGNMENT_CENTER
                    else TEXT_ALIGNMENT_INHERIT
            }

            // vertical padding
            if (hasValue(R.styleable.ConnectionTextInputLayout_verticalPadding)) {
                getDimension(R.styleable.ConnectionTextInputLayout_verticalPadding, 0F)
                    .also { verticalPadding ->
                        findViewById<TextInputEditText>(R.id.viewTextInputEditText).apply {
                            // Keeps the horizontal padding and truncates the float, so 12.7px
                            // becomes 12 on top and bottom.
                            setPadding(paddingLeft, verticalPadding.toInt(), paddingRight, verticalPadding.toInt())
                        }
                    }
            }

            recycle()
        }

        // Passes the new focus flag explicitly instead of relying on the default parameter's
        // lookup. updateDrawableEnd is not called during init, so the icons reflect the layout
        // until the first focus or text change.
        findViewById<TextInputEditText>(R.id.viewTextInputEditText).setOnFocusChangeListener { _, hasFocus ->
            updateDrawableEnd(findViewById<TextInputEditText>(R.id.viewTextInputEditText).text, hasFocus = hasFocus)
        }

        // editText may be null, in which case neither this listener nor the one below is attached.
        findViewById<TextInputLayout>(R.id.viewTextInput).editText?.onTextChange { text ->
            updateDrawableEnd(text)
            textListener?.invoke(text)
        }

        findViewById<TextInputLayout>(R.id.viewTextInput).editText?.onStartTextInput {
            inputStartListener?.invoke()
        }
    }

    private fun isPasswordField() = inputType == INPUT_TYPE_PASSWORD

    fun isEmailField() = inputType == INPUT_TYPE_EMAIL

    /**
     * Returns the edit text's live content, which may be null.
     */
    fun getText(): CharSequence? = findViewById<TextInputEditText>(R.id.viewTextInputEditText).text

    /**
     * Decides only the trailing affordance. Password fields toggle visibility and centering, and
     * other fields show the pencil. Whitespace-only and null text both count as empty.
     */
    private fun updateDrawableEnd(
        text: CharSequence?,
        hasFocus: Boolean = findViewById<TextInputEditText>(
            R.id.viewTextInputEditText)?.hasFocus() ?: false
    ) {
        // For example, null gives false, "  " gives false, and "a" gives true.
        val hasText = text?.isBlank() == false
        if (isPasswordField()) {
            // The eye toggle appears only once there is non-blank text.
            findViewById<TextInputLayout>(R.id.viewTextInput).isPasswordVisibilityToggleEnabled =
                hasText
            // A centered password field is centered while empty and returns to inherited alignment
            // once typing starts.
            if (alignCenter) {
                findViewById<TextInputEditText>(R.id.viewTextInputEditText).apply {
                    textAlignment =
                        if (hasText) TEXT_ALIGNMENT_INHERIT
                        else TEXT_ALIGNMENT_CENTER
                }
            }
        } else {
            // The pencil shows only when the field is unfocused and empty. Focused with "", or
            // unfocused with "a", clears all compound drawables.
            if (!hasFocus && !hasText) {
                findViewById<TextInputEditText>(R.id.viewTextInputEditText)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pencil, 0)
            } else {
                findViewById<TextInputEditText>(R.id.viewTextInputEditText)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    /**
     * Null or blank text such as "  " clears the error instead of showing an empty one.
     */
    fun showError(errorText: CharSequence?) {
        findViewById<TextInputLayout>(R.id.viewTextInput).error =
            if (errorText?.isNotBlank() == true) errorText else null
    }

    /**
     * Bundles the parent's state with a snapshot of every child's hierarchy state.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return SavedState(super.onSaveInstanceState()).also { savedState ->
            savedState.childrenStates = saveChildViewStates()
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // A state not created by this class goes to super unchanged and no child state is
        // restored.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        // super receives the wrapped parent state, not the SavedState itself.
        super.onRestoreInstanceState(state.superState)
        state.childrenStates?.also { restoreChildViewStates(it) }
    }

    /**
     * Each child writes into this local array keyed by its own ids, so the keys never reach the
     * window's shared container.
     */
    private fun saveChildViewStates(): SparseArray<Parcelable> {
        return SparseArray<Parcelable>().also { childrenStates ->
            for (i in 0 until childCount) {
                getChildAt(i).saveHierarchyState(childrenStates)
            }
        }
    }

    private fun restoreChildViewStates(childViewStates: SparseArray<Parcelable>) {
        for (i in 0 until this.childCount) {
            getChildAt(i).restoreHierarchyState(childViewStates)
        }
    }

    /**
     * Saves only this view's state into the shared container. The children's states travel inside
     * SavedState instead.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) = dispatchFreezeSelfOnly(container)

    /**
     * The matching restore step, so children are restored only through restoreChildViewStates.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) = dispatchThawSelfOnly(container)

    /**
     * Parcel layout is the base fields followed by the sparse array; the Parcel constructor has to
     * read them in the same order.
     */
    internal class SavedState : BaseSavedState {

        internal var childrenStates: SparseArray<Parcelable>? = null

        constructor(superState: Parcelable?) : super(superState)

        constructor(source: Parcel) : super(source) {
            // The class loader is used to recreate the child Parcelables stored in the array.
            childrenStates = source.readSparseArray(javaClass.classLoader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            // writeSparseArray takes SparseArray<Any>, so the Parcelable array is cast to that
            // type.
            @Suppress("UNCHECKED_CAST")
            out.writeSparseArray(childrenStates as SparseArray<Any>)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {

                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * These codes are compared with getInt of the inputType attribute, so the values declared for
     * that attribute must use the same numbers.
     */
    private companion object {
        const val INPUT_TYPE_TEXT = 0
        const val INPUT_TYPE_PASSWORD = 1
        const val INPUT_TYPE_PHONE = 2
        const val INPUT_TYPE_EMAIL = 3
    }
}
