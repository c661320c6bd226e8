/*
 * Tests two PositionalDataSource implementations without Android or a network. Each repository is
 * a java.lang.reflect.Proxy that records the arguments of one allowed method and returns an empty
 * Single, or a failed one while fail is set. The tests run loadInitial and loadRange with paging
 * parameters, then check three things: the recorded offsets and sizes, which callbacks fired, and
 * the values pushed to the model's relays. Errors reach those relays through a handler that
 * forwards each throwable's message.
 */
package com.synelin.weezchat

import androidx.paging.PositionalDataSource
import com.jakewharton.rxrelay2.Relay
import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.domain.dto.common.CityDto
import com.synelin.weezchat.domain.dto.user.UserMeetUpDto
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.interactor.cities.CityAutocompleteDataSource
import com.synelin.weezchat.domain.interactor.meetup.UserNearByDataSource
import com.synelin.weezchat.domain.model.view.city.CityAutocompleteModel
import com.synelin.weezchat.domain.model.view.meetup.MeetUpModel
import com.synelin.weezchat.domain.repository.LocalizationRepository
import com.synelin.weezchat.domain.repository.UserListRepository
import io.reactivex.Single
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/** Paging of the meet-up grid and of the city suggestions: list positions are server offsets; failures go where the screen expects. */
class MeetUpPagingTest {

    /**
     * Argument list of each repository call, in call order; both tests compare it with offset and
     * size pairs.
     */
    private val requests = mutableListOf<List<Any?>>()
    /**
     * While true, every fake call fails with IOException("offline").
     */
    private var fail = false
    private val errors = object : ErrorHandler {
        // Pushes the throwable's message to whichever relay the data source passes, so the tests
        // can see which relay received the error.
        override fun handleError(t: Throwable, messageReceiver: Relay<String>) = messageReceiver.accept(t.message!!)
        override fun parseError(t: Throwable) = throw t
    }

    /**
     * Any method other than the named one throws, so an unexpected repository call fails the test.
     */
    private inline fun <reified T> fake(method: String): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
        if (m.name != method) throw UnsupportedOperationException(m.name)
        requests += args.toList()
        if (fail) Single.error<List<Any>>(IOException("offline")) else Single.just(emptyList<Any>())
    } as T

    @Test
    fun gridLoadsPagesByOffsetAndTellsFirstPageFailureApart() {
        val model = MeetUpModel()
        val source = UserNearByDataSource("tag", fake<UserListRepository>("getUsers"), model, RxHelper(), errors)
        val noData = model.noDataError.test()
        val error = model.error.test()
        val footer = model.onScrollToEndLoading.test()
        var initialAt = -1
        var pages = 0
        val initial = object : PositionalDataSource.LoadInitialCallback<UserMeetUpDto>() {
            // The overload with a total count must not be used; the source is expected to report
            // only a start position.
            override fun onResult(data: List<UserMeetUpDto>, position: Int, totalCount: Int) = throw AssertionError()
            override fun onResult(data: List<UserMeetUpDto>, position: Int) { initialAt = position }
        }
        val range = object : PositionalDataSource.LoadRangeCallback<UserMeetUpDto>() {
            override fun onResult(data: List<UserMeetUpDto>) { pages++ }
        }
        // Start 0, load size 18, page size 18, no placeholders; the fake receives (0, 18) and the
        // range load then receives (18, 18).
        source.loadInitial(PositionalDataSource.LoadInitialParams(0, 18, 18, false), initial)
        source.loadRange(PositionalDataSource.LoadRangeParams(18, 18), range)
        assertEquals(listOf(listOf<Any?>(0, 18), listOf<Any?>(18, 18)), requests)
        // Initial data placed at position 0, and one range page delivered.
        assertEquals(0 to 1, initialAt to pages)
        // The footer spinner shows during the range load and hides after it.
        footer.assertValues(true, false)

        fail = true
        // A failed first page goes to the no-data relay, not to the general error relay.
        source.loadInitial(PositionalDataSource.LoadInitialParams(0, 18, 18, false), initial)
        noData.assertValues("offline")
        error.assertNoValues()
        // A failed later page goes to the error relay and delivers no page, so the count stays 1.
        source.loadRange(PositionalDataSource.LoadRangeParams(36, 18), range)
        error.assertValues("offline")
        assertEquals(1, pages)
    }

    @Test
    fun citySuggestionsPageByOffsetWithTheTypedQuery() {
        val model = CityAutocompleteModel()
        // The typed query "Ly" is passed through as the third repository argument after offset and
        // size.
        val source = CityAutocompleteDataSource("Ly", fake<LocalizationRepository>("getCities"), model, errors, RxHelper(), "tag")
        val more = model.loadMoreLoading.test()
        source.loadInitial(PositionalDataSource.LoadInitialParams(0, 20, 20, false), object : PositionalDataSource.LoadInitialCallback<CityDto>() {
            override fun onResult(data: List<CityDto>, position: Int, totalCount: Int) = Unit
            override fun onResult(data: List<CityDto>, position: Int) = Unit
        })
        source.loadRange(PositionalDataSource.LoadRangeParams(20, 20), object : PositionalDataSource.LoadRangeCallback<CityDto>() {
            override fun onResult(data: List<CityDto>) = Unit
        })
        assertEquals(listOf(listOf<Any?>(0, 20, "Ly"), listOf<Any?>(20, 20, "Ly")), requests)
        // Exactly one true and then one false across both loads.
        more.assertValues(true, false)
    }
}
