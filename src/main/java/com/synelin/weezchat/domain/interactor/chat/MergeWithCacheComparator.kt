/*
 * Orders messages by date, oldest first, for mergeWithCache, which then reverses the list. A null
 * message or null date compares as DateTime.now() at that call.
 */
package com.synelin.weezchat.domain.interactor.chat

import com.synelin.weezchat.domain.dto.message.MessageDto

import java.util.Comparator

import org.joda.time.DateTime
import org.joda.time.DateTimeComparator

internal object MergeWithCacheComparator : Comparator<MessageDto> {
    override fun compare(o1: MessageDto?, o2: MessageDto?): Int =
        DateTimeComparator.getInstance().compare(
            o1?.date ?: DateTime.now(),
            o2?.date ?: DateTime.now()
        )
}
