/*
 * Checks PeopleFilterInteractor's conversion between a stored Search and the screen's SearchDto. A
 * saved Search goes in through loadData, and submit's arguments to setUserPreference are captured.
 * The repository is a Proxy that answers only getUserPreference and setUserPreference. Trampoline
 * schedulers make loadData and submit finish synchronously, so sent can be checked right
 * afterwards. The error handler forwards each throwable's message to the relay, which lets the
 * last test read the validation message.
 */
package com.synelin.weezchat

import com.jakewharton.rxrelay2.Relay
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.network.model.chat.common.City
import com.synelin.weezchat.data.network.model.chat.common.Search
import com.synelin.weezchat.domain.dto.common.CityDto
import com.synelin.weezchat.domain.dto.common.SearchDto
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.interactor.meetup.PeopleFilterInteractor
import com.synelin.weezchat.domain.model.view.meetup.MeetUpModel
import com.synelin.weezchat.domain.model.view.meetup.PeopleFilterModel
import com.synelin.weezchat.domain.repository.UserProfileRepository
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/** Saved filters to the screen's flags and back: looking_for 0/1/2 and has_photo 0/1/2 survive the round trip. */
class PeopleFilterConversionTest {

    private val schedulers = object : SchedulersProvider {
        override fun ui() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
        override fun trampoline() = Schedulers.trampoline()
        override fun newThread() = Schedulers.trampoline()
        override fun io() = Schedulers.trampoline()
    }

    private val errors = object : ErrorHandler {
        // t.message!! requires every handled throwable to carry a message.
        override fun handleError(t: Throwable, messageReceiver: Relay<String>) = messageReceiver.accept(t.message!!)
        // Rethrows, so a parse call surfaces in the test instead of being swallowed.
        override fun parseError(t: Throwable) = throw t
    }

    private val lyon = City(69123, "Auvergne-Rhône-Alpes", 84, "ARA", "FR", "69000", "Lyon")

    private fun interactor(saved: Search, sent: MutableList<List<Any?>>, model: PeopleFilterModel, meetUp: MeetUpModel) =
        PeopleFilterInteractor(model, meetUp, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserProfileRepository::class.java)) { _, m, args ->
            when (m.name) {
                "getUserPreference" -> Single.just(saved)
                "setUserPreference" -> Completable.complete().also { sent += args.toList() }
                else -> throw UnsupportedOperationException(m.name)
            }
        } as UserProfileRepository, schedulers, errors)

    @Test
    fun savedFiltersRoundTripAndGridReloadsAfterSave() {
        // All nine looking_for/has_photo combinations, each with fresh models and a fresh sent
        // list.
        for (lookingFor in 0..2) for (hasPhoto in 0..2) {
            val sent = mutableListOf<List<Any?>>()
            val meetUp = MeetUpModel()
            val reloads = meetUp.refreshRequest.test()
            interactor(Search(lyon, 20, 30, lookingFor, hasPhoto, 50), sent, PeopleFilterModel(), meetUp).apply { loadData(); submit() }
            // The expected argument order is city id as Long, distance, looking_for, min age, max
            // age, has_photo. This differs from the Search constructor order, where (lyon, 20, 30,
            // lookingFor, hasPhoto, 50) puts the distance last.
            assertEquals(listOf(listOf<Any?>(69123L, 50, lookingFor, 20, 30, hasPhoto)), sent)
            // Each submit triggers exactly one grid reload request.
            reloads.assertValueCount(1)
        }
        val model = PeopleFilterModel()
        val sent = mutableListOf<List<Any?>>()
        interactor(Search(lyon, 20, 30, 0, 1, 50), sent, model, MeetUpModel()).apply {
            loadData()
            // looking_for 0 and has_photo 1 become the four flags true, true, true, false.
            assertEquals(SearchDto(CityDto(69123, "Lyon", "ARA"), 50, 20, 30, true, true, true, false), model.data.value)
            // These screen values are expected to be sent as distance 10, looking_for 2, ages 25
            // to 40 and has_photo 0.
            updateParameters(false, null, false, true, 10, 25, 40)
            submit()
        }
        assertEquals(listOf(listOf<Any?>(69123L, 10, 2, 25, 40, 0)), sent)
    }

    @Test
    fun filtersWithoutCityAreNotSent() {
        val model = PeopleFilterModel()
        val sent = mutableListOf<List<Any?>>()
        val error = model.error.test()
        // The saved Search has no city: submit sends nothing and the error relay gets "Invalid
        // city".
        interactor(Search(null, 18, 99, 2, 2, 100), sent, model, MeetUpModel()).apply { loadData(); submit() }
        assertEquals(emptyList<Any>(), sent)
        error.assertValues("Invalid city")
    }
}
