/*
 * Checks how the app's Jackson mapper reads server JSON for chat messages and conversation
 * previews, and how toDto turns them into the chat's DTOs. The message helper varies only the
 * fields under test. The preview helper sets the interlocutor's last online time relative to now,
 * so the last-seen colour buckets can be checked by day counts.
 */
package com.synelin.weezchat

import com.synelin.weezchat.data.network.model.chat.message.ConversationPreview
import com.synelin.weezchat.data.network.model.chat.message.Message
import com.synelin.weezchat.domain.converter.toDto
import com.synelin.weezchat.domain.dto.common.GenderDto
import com.synelin.weezchat.domain.dto.common.LastSeenDto
import com.synelin.weezchat.domain.dto.message.ChatImageDto
import com.synelin.weezchat.domain.dto.message.ConversationPreviewDto
import com.synelin.weezchat.domain.dto.message.MessageTypeDto
import com.synelin.weezchat.presentation.di.provider.JacksonProvider
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test

/** How the server's messages and conversation previews become what the chat and the chat list show. */
class MessageConversionTest {

    /**
     * The app's own mapper, so the parsing settings match production.
     */
    private val mapper = JacksonProvider().get()

    /**
     * id, time and sender are fixed; the JSON text passed in supplies the fields under test.
     */
    private fun message(fields: String) =
        mapper.readValue("""{"id":7,"dateTime":"2026-01-01T10:00:00Z","sender":1,$fields}""", Message::class.java).toDto()

    /**
     * date_online is now minus the given days, so the result depends on the current clock.
     */
    private fun preview(onlineDaysAgo: Int) = mapper.readValue("""{"id":9,"unreadCount":2,
        "lastMessage":{"id":7,"body":"Coffee?","dateTime":"2026-01-01T10:00:00Z","sender":1,"type":"text"},
        "interlocutor":{"id":1,"nickname":"Camille","gender":2,"date_online":"${DateTime.now().minusDays(onlineDaysAgo)}"}}""",
        ConversationPreview::class.java).toDto()

    @Test
    fun messagesDefaultToUnreadTextAndKeepTheirImage() {
        // A missing read flag becomes false, and the unknown type "sticker" falls back to TEXT,
        // with no image.
        val text = message(""""body":"Hi","type":"sticker"""")
        assertEquals(listOf(false, MessageTypeDto.TEXT, null), listOf(text.read, text.type, text.image))
        // An image message keeps its image id and address.
        val image = message(""""read":true,"type":"image","image":{"id":3,"url":"https://x/3.jpg"}""")
        assertEquals(listOf(true, MessageTypeDto.IMAGE, ChatImageDto(3, "https://x/3.jpg")), listOf(image.read, image.type, image.image))
    }

    @Test
    fun previewCarriesLastMessageUnreadCountAndLastSeenColour() {
        // Zero days ago maps to DAY; gender 2 maps to WOMAN; the last message's body, id and the
        // unread count of 2 carry over.
        assertEquals(ConversationPreviewDto(9, 1, "Camille", null, GenderDto.WOMAN, LastSeenDto.DAY, "Coffee?", 1, 2), preview(0))
        // 1 day gives DAY, 2 and 7 days give WEEK, 8 days gives DEFAULT.
        assertEquals(listOf(LastSeenDto.DAY, LastSeenDto.WEEK, LastSeenDto.WEEK, LastSeenDto.DEFAULT),
            listOf(1, 2, 7, 8).map { preview(it).interlocutorColorDto })
    }
}
