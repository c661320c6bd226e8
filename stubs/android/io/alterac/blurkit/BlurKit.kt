// Stand-in for BlurKit's renderer: gives an unblurred bitmap of the same size (a copy of the bitmap, or the view drawn into one).
package io.alterac.blurkit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

class BlurKit private constructor() {

    @Suppress("UNUSED_PARAMETER")
    fun blur(src: Bitmap, radius: Int): Bitmap = src.copy(src.config ?: Bitmap.Config.ARGB_8888, true)

    /** The view must have a size. */
    @Suppress("UNUSED_PARAMETER")
    fun blur(src: View, radius: Int): Bitmap =
        Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888).also { src.draw(Canvas(it)) }

    companion object {
        private val instance = BlurKit()

        @JvmStatic
        fun getInstance() = instance
    }
}
