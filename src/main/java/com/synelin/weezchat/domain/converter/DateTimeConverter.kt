/*
 * Formats Joda DateTime values as strings with fixed patterns: day-first text to the minute for
 * display, and year-first date or date-time strings for the API. The formatters are immutable and
 * shared through one singleton.
 */
package com.synelin.weezchat.domain.converter

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

object DateTimeConverter {

    val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("dd/MM/yyyy HH:mm")
    /**
     * MMMM prints the full month name in the default locale.
     */
    val dayMonthFormatter: DateTimeFormatter = DateTimeFormat.forPattern("dd MMMM")
    val apiDateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")
    /**
     * The quoted T is a literal separator; seconds and time zone are not printed.
     */
    val apiDateTimeFormatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm")

    fun printApiDate(date: DateTime) = apiDateFormatter.print(date)
    fun printApiDateTime(date: DateTime) = apiDateTimeFormatter.print(date)

    fun printDate(date: DateTime): String = dateFormatter.print(date)

}
