package com.synelin.weezchat.presentation.common.ext

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * The first locale of the current configuration.
 */
fun Context.getLocale(): Locale = ConfigurationCompat.getLocales(resources.configuration)[0]

/**
 * Resolves a color attribute of the context's theme. An attribute that refers to a color
 * resource gives that resource's (default) color.
 */
@ColorInt
fun Context.getThemeColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

/**
 * Tints [drawable] with the theme color of [attr]. The filter is set on this drawable instance
 * only, not on others loaded from the same resource.
 */
fun Context.colorizeDrawable(drawable: Drawable, @AttrRes attr: Int) {
    drawable.setColorFilter(getThemeColor(attr), PorterDuff.Mode.SRC_IN)
}
