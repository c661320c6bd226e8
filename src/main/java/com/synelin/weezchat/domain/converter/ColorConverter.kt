/*
 * Buckets a last-seen timestamp by calendar days up to today into DAY, WEEK or DEFAULT, and maps
 * each bucket to a theme attribute.
 */
package com.synelin.weezchat.domain.converter

import com.synelin.weezchat.R
import com.synelin.weezchat.domain.dto.common.LastSeenDto
import org.joda.time.DateTime
import org.joda.time.Days

fun DateTime.toColorDto(): LastSeenDto {
    val now = DateTime.now()
    val today = now.toLocalDate()
    val lastSeen = toLocalDate()
    val daysInBetween = Days.daysBetween(lastSeen, today).days
    return when {
        // Future dates give a negative count and fall to DEFAULT, as do gaps over 7; e.g. 3 days
        // gives WEEK, and 0 or 1 gives DAY.
        daysInBetween < 0 || daysInBetween > 7 -> LastSeenDto.DEFAULT
        daysInBetween > 1 -> LastSeenDto.WEEK
        else -> LastSeenDto.DAY
    }
}

fun LastSeenDto.toAttr() = when (this) {
    LastSeenDto.DAY -> R.attr.lastSeenRecently
    LastSeenDto.WEEK -> R.attr.lastSeenWeek
    else -> R.attr.lastSeenDefault
}
