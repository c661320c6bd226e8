/*
 * Holds the shared Rx relays that carry a conversation screen's state and one-off events. Behavior
 * relays replay their latest value to new subscribers. Publish relays deliver only events emitted
 * after subscription.
 */
package com.synelin.weezchat.domain.model.view.chat

import androidx.paging.PagedList
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.noveogroup.preferences.guava.Optional
import com.synelin.weezchat.domain.dto.message.InterlocutorInfoDto
import com.synelin.weezchat.domain.dto.message.MessageDto
import javax.inject.Inject

class ConversationModel @Inject constructor() {
    val interlocutor = BehaviorRelay.create<InterlocutorInfoDto>()
    val data = BehaviorRelay.create<PagedList<MessageDto>>()
    val cache = BehaviorRelay.create<List<MessageDto>>()
    /**
     * Starts with an empty Optional, so each subscriber receives a draft value at once, even
     * before any text is set.
     */
    val draft = BehaviorRelay.createDefault<Optional<String>>(Optional.fromNullable<String>(null))
    val webview = PublishRelay.create<String>()
    val loading = BehaviorRelay.create<Boolean>()
    val error = PublishRelay.create<String>()
    val message = PublishRelay.create<String>()
}
