/*
 * Shows an image clipped to a rounded rectangle. The radius comes from the avatarCornerRadius
 * attribute, or from the avatar_photo_elevation_corner_radius dimension if that attribute is
 * absent. The radius is read once at construction, and the outline provider installed after
 * inflation uses it every time the outline is recomputed.
 */
package com.synelin.weezchat.presentation.common.android.widget

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import com.synelin.weezchat.R

class AvatarImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Set once from attributes in init and read by the outline provider on every outline pass.
     */
    private val cornerRadius: Float

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.AvatarImageView,
            defStyleAttr,
            defStyleAttr
        ).run {
            // corner radius attribute
            cornerRadius = getDimension(
                R.styleable.AvatarImageView_avatarCornerRadius,
                resources.getDimension(R.dimen.avatar_photo_elevation_corner_radius)
            )
            // Releases the TypedArray. The radius has already been copied out, so nothing reads
            // the array after this.
            recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // onFinishInflate runs after inflation from XML, and only then are the rounded outline and
        // clip installed.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val rect = Rect()
                // The drawing rect is the view's width and height offset by its scroll position,
                // so the outline follows the current bounds.
                view.getDrawingRect(rect)
                outline.setRoundRect(rect, cornerRadius)
            }
        }
        // Clips the drawn content to the rounded outline, not just the shadow.
        clipToOutline = true
    }
}
