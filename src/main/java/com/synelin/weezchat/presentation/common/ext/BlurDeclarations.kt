package com.synelin.weezchat.presentation.common.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window

import com.synelin.weezchat.R

import io.alterac.blurkit.BlurKit

/**
 * Creates a blurred version of the [Bitmap] instance upon which
 * this method is being called. Note that this is not a
 * cheap method! Do not call this on the main thread if you are
 * working with large source [Bitmap] to prevent stealing frames
 * and introducing a delay.
 *
 * @param radius The radius (in pixels) of the blur.
 *
 * @return Blurred version of the [Bitmap] instance.
 */
fun Bitmap.blur(radius: Int = 12): Bitmap = BlurKit.getInstance().blur(this, radius)

/**
 * Creates a blurred image of the [View] instance upon which
 * this method is called. Note that this is not a cheap method!
 * Do not call this on the main thread if the [View] instance
 * is large to prevent stealing frames and introducing a delay.
 *
 * @param radius The radius (in pixels) of the blur.
 *
 * @return The blurred image, or null if the view has no size yet.
 */
fun View.blur(radius: Int = 10): Bitmap? =
    when {
        // A view that has not been laid out has zero width or height and cannot be drawn into a
        // bitmap, so null is returned without calling the blur library.
        width > 0 && height > 0 -> BlurKit.getInstance().blur(this, radius)
        else -> null
    }

/**
 * Creates a [Drawable] from the blurred image of the [View]
 * instance upon which this method is called. Note that this is
 * not a cheap method! Do not call this on the main thread if
 * the [View] instance is large to prevent stealing frames and
 * introducing a delay.
 *
 * @param context The [Context] instance which is required to
 * resolve the dim theme color.
 *
 * @param radius The radius (in pixels) of the blur.
 *
 * @return [Drawable] instance which contains the blurred
 * version of the provided [View], or null if it can't be blurred.
 */
fun View.backgroundBlur(context: Context, radius: Int = 25): Drawable? =
    blur(radius)?.let {
        // mutate() gives this drawable its own state, so the color filter does not reach other
        // drawables that share the same state.
        BitmapDrawable(resources, it).mutate().apply {
            // SRC_OVER paints the dim color over the blurred pixels, so the color's alpha sets how
            // strongly the blur is darkened.
            setColorFilter(context.getThemeColor(R.attr.dialogDimColor), PorterDuff.Mode.SRC_OVER)
        }
    }

fun Window.toBlurWindow(rootView: View) = apply {
    // When the view cannot be blurred yet, the background is cleared rather than left showing an
    // older blurred image.
    rootView.backgroundBlur(context)?.let(::setBackgroundDrawable) ?: setBackgroundDrawable(null)
    // A full-screen window lets the blurred background cover the whole screen.
    setLayout(MATCH_PARENT, MATCH_PARENT)
    /**
     * The window's own dim is disabled; the blurred
     * background drawable applies its dim color through
     * its color filter instead.
     */
    setDimAmount(0F)
}
