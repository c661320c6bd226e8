/*
 * Exercises ConversationDataSource on its own. A MessageRepository proxy answers every call with a
 * response holding the current page list. A ConversationModel supplies the cache relay the data
 * source reads and writes. firstPage runs loadInitial and keeps whatever list the callback
 * receives. Setting page before each load chooses what the server returns, and the tests check the
 * order and the merge by id in both the delivered list and the cache.
 */
package com.synelin.weezchat

import androidx.paging.PositionalDataSource
import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.data.network.model.chat.message.ConversationMessagesResponse
import com.synelin.weezchat.data.network.model.chat.message.Message
import com.synelin.weezchat.domain.converter.toDto
import com.synelin.weezchat.domain.dto.common.IdWrapper
import com.synelin.weezchat.domain.dto.message.MessageDto
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.interactor.chat.ConversationDataSource
import com.synelin.weezchat.domain.model.view.chat.ConversationModel
import com.synelin.weezchat.domain.repository.MessageRepository
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The chat's first page merged with the messages the screen already holds, and later pages added to them. */
class ConversationCacheMergeTest {

    /**
     * Read on every repository call, so reassigning it between loads changes the next server
     * answer.
     */
    private var page: List<Message> = emptyList()
    private val model = ConversationModel()
    /**
     * Every method answers with a Single of the current page, whatever its arguments.
     */
    private val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessageRepository::class.java)) { _, _, _ ->
        Single.just(ConversationMessagesResponse(null, page))
    } as MessageRepository
    /**
     * Answers every call with null; no error is expected in these tests.
     */
    private val errors = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ErrorHandler::class.java)) { _, _, _ -> null } as ErrorHandler
    private val source = ConversationDataSource(IdWrapper(1), repository, model, "tag", RxHelper(), errors)

    /**
     * The id also sets the minute of the timestamp, so a higher id is a newer message.
     */
    private fun message(id: Long, read: Boolean = false) = Message(id, "m$id", DateTime(2026, 1, 1, 10, id.toInt()), read, null, 1, null, "text")

    /**
     * Only works if loadInitial delivers before returning; otherwise the empty list is returned.
     * Both onResult overloads are covered because either may be called.
     */
    private fun firstPage(): List<MessageDto> {
        var shown = emptyList<MessageDto>()
        source.loadInitial(PositionalDataSource.LoadInitialParams(0, 10, 10, false), object : PositionalDataSource.LoadInitialCallback<MessageDto>() {
            override fun onResult(data: MutableList<MessageDto>, position: Int, totalCount: Int) { shown = data }
            override fun onResult(data: MutableList<MessageDto>, position: Int) { shown = data }
        })
        return shown
    }

    @Test
    fun firstPageSeedsTheCacheThenMergesWithItNewestFirst() {
        page = listOf(message(2), message(1))
        // On an empty cache the first page is delivered and stored as it came, newest first.
        assertEquals(listOf(2L, 1L), firstPage().map { it.id })
        assertEquals(listOf(2L, 1L), model.cache.value.map { it.id })
        // older messages paged in before and a newer one a poll found stay; the server's copy of a shown message wins
        model.cache.accept(model.cache.value + message(0).toDto() + message(3).toDto())
        page = listOf(message(2), message(1, read = true))
        val merged = firstPage()
        // The merge keeps 0 and 3 and sorts all four newest first; index 2 is message 1, whose
        // read flag comes from the server copy.
        assertEquals(listOf(3L, 2L, 1L, 0L), merged.map { it.id })
        assertTrue(merged[2].read)
        // the merged list becomes the cache that later pages add to
        assertEquals(merged, model.cache.value)
    }

    @Test
    fun laterPagesAppendToTheCache() {
        // Seeded before test() so the first recorded emission is this list.
        model.cache.accept(listOf(message(4).toDto(), message(3).toDto()))
        val emitted = model.cache.test()
        val callback = object : PositionalDataSource.LoadRangeCallback<MessageDto>() {
            override fun onResult(data: MutableList<MessageDto>) {}
        }
        page = listOf(message(2), message(1))
        // A range load appends the page to the cache.
        source.loadRange(PositionalDataSource.LoadRangeParams(2, 10), callback)
        page = emptyList()
        // With an empty page the cache is not emitted again, so only two lists are recorded.
        source.loadRange(PositionalDataSource.LoadRangeParams(4, 10), callback)
        assertEquals(listOf(listOf(4L, 3L), listOf(4L, 3L, 2L, 1L)), emitted.values().map { list -> list.map { it.id } })
    }
}
