package com.synelin.weezchat.presentation.common.ext

import com.synelin.weezchat.R
import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.domain.converter.DateTimeConverter

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Minutes
import org.joda.time.Seconds

/**
 * Converts a [DateTime] instance into
 * a readable string format.
 *
 * @param stringProvider A class member which is used
 * to access plural and string resources which will be
 * used to supply the human readable representation of
 * [DateTime] instance.
 *
 * @param relativeTo A date which will be used as base
 * in order to calculate the difference between [this]
 * and [relativeTo] date. For example, it can be used
 * to calculate date differences or to implement
 * 'time ago' feature.
 *
 * @return A string representation of [DateTime]
 * instance according to its distance from [relativeTo].
 */
fun DateTime.toReadable(
    stringProvider: ResourceManager,
    relativeTo: DateTime = DateTime.now()
): String {
    // Each count is truncated toward zero, so 90 minutes ago gives 1 hour and 59 seconds gives 0
    // minutes.
    val hours = Hours.hoursBetween(this, relativeTo)
    val minutes = Minutes.minutesBetween(this, relativeTo)
    val seconds = Seconds.secondsBetween(this, relativeTo)
    return when {
        // Any difference under 60 seconds shows the "now" text, including a negative one from a
        // date after relativeTo.
        seconds.isLessThan(Minutes.ONE.toStandardSeconds()) ->
            stringProvider.getString(R.string.nowmessage)
        // This branch is reached only with at least 60 seconds, so minutes is between 1 and 59
        // here.
        minutes.isLessThan(Hours.ONE.toStandardMinutes()) ->
            minutes.minutes.let {
                stringProvider.getPlural(R.plurals.min_message_plural, it, it)
            }
        // Only 1 to 23 hours land here. Anything 24 hours or older falls through to the full
        // printed date.
        hours.isLessThan(Days.ONE.toStandardHours()) ->
            hours.hours.let {
                stringProvider.getPlural(R.plurals.hours_message_plural, it, it)
            }
        else -> DateTimeConverter.printDate(this)
    }
}
