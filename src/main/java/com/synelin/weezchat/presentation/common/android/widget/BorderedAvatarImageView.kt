/*
 * Holds a frame that inflates layout_avatar_bordered_view into itself and applies two nested
 * rounded clips. The frame is clipped with one radius and its avatarPhoto image child with
 * another. Both radii are read from styled attributes in init, each with its own dimension
 * fallback. They are then applied in onFinishInflate, which depends on the inflated child already
 * existing so that avatarPhoto can be found by id.
 */
package com.synelin.weezchat.presentation.common.android.widget

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import com.synelin.weezchat.R

class BorderedAvatarImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Radius for the frame itself; falls back to avatar_photo_elevation_corner_radius.
     */
    private val cornerRadius: Float
    /**
     * Radius for the inner avatarPhoto child; falls back to avatar_photo_corner_radius.
     */
    private val avatarCornerRadius: Float

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.BorderedAvatarImageView,
            defStyleAttr,
            defStyleAttr
        ).run {
            // border corner radius attribute
            cornerRadius = getDimension(
                R.styleable.BorderedAvatarImageView_borderCornerRadius,
                resources.getDimension(R.dimen.avatar_photo_elevation_corner_radius)
            )
            // avatar corner radius attribute
            avatarCornerRadius = getDimension(
                R.styleable.BorderedAvatarImageView_avatarCornerRadius,
                resources.getDimension(R.dimen.avatar_photo_corner_radius)
            )
            recycle()
        }
        // Passing this as the root attaches the layout's views directly under the frame, which is
        // what lets onFinishInflate find avatarPhoto.
        LayoutInflater.from(context).inflate(R.layout.layout_avatar_bordered_view, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The child's provider captures avatarCornerRadius, so the child is clipped independently
        // of the frame.
        findViewById<ImageView>(R.id.avatarPhoto).run {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    val rect = Rect()
                    view.getDrawingRect(rect)
                    outline.setRoundRect(rect, avatarCornerRadius)
                }
            }
            clipToOutline = true
            // Forces the child's outline to be rebuilt with the new provider instead of waiting
            // for its next layout pass.
            invalidateOutline()
        }
        // The frame gets its own provider with the outer radius; it clips the frame and, with it,
        // everything drawn inside.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val rect = Rect()
                view.getDrawingRect(rect)
                outline.setRoundRect(rect, cornerRadius)
            }
        }
        clipToOutline = true
        // Rebuilds the frame's outline right away, for the same reason as for the child.
        invalidateOutline()
    }
}
