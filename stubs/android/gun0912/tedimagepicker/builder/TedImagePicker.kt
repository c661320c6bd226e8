// Stand-in for TedImagePicker, the device's gallery picker: "picks" the newest image file in the device's Pictures folder
// (and its subfolders) and hands it to the callback as a file Uri; with no image there it calls nothing.
package gun0912.tedimagepicker.builder

import android.content.Context
import android.net.Uri
import android.os.Environment
import gun0912.tedimagepicker.builder.type.MediaType

class TedImagePicker private constructor() {

    class Builder internal constructor() {
        private var mediaType = MediaType.IMAGE

        fun mediaType(mediaType: MediaType) = apply { this.mediaType = mediaType }

        fun start(onSelected: (Uri) -> Unit) {
            val extensions = when (mediaType) {
                MediaType.IMAGE -> IMAGE_EXTENSIONS
            }
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .walkTopDown()
                .filter { it.isFile && it.extension.lowercase() in extensions }
                .maxByOrNull { it.lastModified() }
                ?.let { onSelected(Uri.fromFile(it)) }
        }
    }

    companion object {
        private val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "webp", "gif", "bmp")

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun with(context: Context) = Builder()
    }
}
