// Stand-in for SimpleCropView's CropImageView: an ImageView that loads an image Uri through the ContentResolver and gives its square centre crop.
package com.isseiaoki.simplecropview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import io.reactivex.Completable
import java.io.IOException

class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    enum class CropMode { SQUARE }

    private var cropMode = CropMode.SQUARE

    fun setCropMode(mode: CropMode) {
        cropMode = mode
    }

    /** Decodes on the subscribing thread, then shows the image on the main thread and completes. */
    fun loadAsCompletable(uri: Uri): Completable = Completable.create { emitter ->
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        if (bitmap == null) {
            emitter.onError(IOException("Can't decode an image from $uri"))
        } else {
            Handler(Looper.getMainLooper()).post {
                setImageBitmap(bitmap)
                emitter.onComplete()
            }
        }
    }

    /** The largest centred square of the shown image, or null while none is shown. */
    val croppedBitmap: Bitmap?
        get() {
            val source = (drawable as? BitmapDrawable)?.bitmap ?: return null
            return when (cropMode) {
                CropMode.SQUARE -> {
                    val side = minOf(source.width, source.height)
                    Bitmap.createBitmap(source, (source.width - side) / 2, (source.height - side) / 2, side, side)
                }
            }
        }
}
