package com.synelin.weezchat.data.android.system

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.BoolRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.common.base.CaseFormat
import javax.inject.Inject

/**
 * The Resource Manager is used to get localized text and other resources located in res folder.
 *
 */
class ResourceManager @Inject constructor(
    private val context: Context
) {

    private val resources: Resources = context.resources

    /**
     * Gets the string associated to an id.
     *
     * @param stringId {@link StringRes} The id of the string to retrieve.
     * @param args     The arguments used to format this string, used in the raw string.
     * @return The string corresponding to the resource id.
     */
    fun getString(@StringRes stringId: Int, vararg args: Any): String =
        if (args.isEmpty()) resources.getString(stringId) else resources.getString(stringId, *args)

    fun getDrawable(@DrawableRes drawableId: Int): Drawable = ContextCompat.getDrawable(context, drawableId) ?: throw NullPointerException()


    /**
     * Returns a localized formatted quantity string for the specified resource ID.
     *
     * @param pluralId The identifier for the desired localized formatted quantity string.
     * @param quantity The number used to get the correct quantity string.
     * @param args     The values to apply in the format arguments of the plural.
     *
     * @return The string associated with the resource.
     */
    fun getPlural(@PluralsRes pluralId: Int, quantity: Int, vararg args: Any): String =
        if (args.isEmpty()) {
            resources.getQuantityString(pluralId, quantity)
        } else {
            resources.getQuantityString(pluralId, quantity, *args)
        }

    /**
     * Returns the color for the specified resource ID.
     *
     * @param colorId The identifier for the desired color.
     *
     * @return The color associated with the resource.
     */
    @ColorInt
    fun getColor(@ColorRes colorId: Int): Int = ContextCompat.getColor(context, colorId)

    /**
     * Returns the boolean for the specified resource ID.
     *
     * @param id The identifier of the boolean resource.
     *
     * @return The boolean associated with the resource.
     */
    fun getBoolean(@BoolRes id: Int): Boolean = resources.getBoolean(id)

    /**
     * Returns a localized string for the specified resource name and using the specified format arguments.
     *
     * @param upperCamelKey The key of the value, this is in upper camel format of the resource name.
     * @param args          The values to apply in the format arguments of the value.
     *
     * @return The string associated with the resource, or the key itself if no such resource exists.
     */
    fun getStringByIdentifier(upperCamelKey: String, vararg args: Any): String {
        val key = CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_UNDERSCORE, upperCamelKey)
        val resId = resources.getIdentifier(key, "string", context.packageName)
        return if (resId == 0) {
            upperCamelKey
        } else {
            getString(resId, *args)
        }
    }
}
