/*
 * Converts a Bitmap into Base64 text.
 */
package com.synelin.weezchat.core.ext

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

/**
 * Compresses the bitmap to JPEG at quality 0–100, so any alpha is lost. Base64.DEFAULT wraps the
 * output with line breaks.
 */
fun Bitmap.toBase64(quality: Int = 100): String {
    val byteArrayOutputStream = ByteArrayOutputStream()
    this.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
    val byteArray = byteArrayOutputStream.toByteArray()
    return Base64.encodeToString(byteArray, Base64.DEFAULT)
}
