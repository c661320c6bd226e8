/*
 * Runs PersonalizationInteractor.handleVisits once per simulated visit and records which visits
 * sent a personalization request to MeetUpModel. Each visit shares a visit counter kept in stored
 * through a Proxy repository. It builds fresh models, calls handleVisits, pushes a UserDto into
 * model.userData, then reads the avatar and username flags. The names validator refuses only
 * "chatboy", so the username field is expected only for that name, and the avatar field only for a
 * user without an avatar.
 */
package com.synelin.weezchat

import com.jakewharton.rxrelay2.Relay
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.dto.common.GenderDto
import com.synelin.weezchat.domain.dto.common.TargetGenderDto
import com.synelin.weezchat.domain.dto.user.UserDto
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.interactor.meetup.PersonalizationInteractor
import com.synelin.weezchat.domain.model.view.meetup.MeetUpModel
import com.synelin.weezchat.domain.model.view.meetup.PersonalizationModel
import com.synelin.weezchat.domain.repository.UserProfileRepository
import com.synelin.weezchat.domain.validation.InputValidator
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test

/** Visit counting on the meet-up screen: personalization is asked on visits 1, 2 and 5, only for what the profile lacks. */
class VisitCountingTest {

    /**
     * The count the fake repository reads and writes; visit() resets it, so runs never share
     * counts.
     */
    private var stored = 0

    /**
     * Each interface call goes to answer with the method name and arguments; the default answers
     * every call with null.
     */
    private inline fun <reified T> fake(noinline answer: (String, Array<Any?>?) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args) } as T

    private val schedulers = object : SchedulersProvider {
        override fun ui() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
        override fun trampoline() = Schedulers.trampoline()
        override fun newThread() = Schedulers.trampoline()
        override fun io() = Schedulers.trampoline()
    }

    private val errors = object : ErrorHandler {
        // Rethrows, so any error reaching the handler fails the test.
        override fun handleError(t: Throwable, messageReceiver: Relay<String>) = throw t
        override fun parseError(t: Throwable) = throw t
    }

    private val names = object : InputValidator {
        override fun validate(value: String?) = Unit
        // chatboy is the only name with an error, and validate accepts every value.
        override fun getErrorFromInput(value: String?) = if (value == "chatboy") "placeholder" else null
    }

    /** Runs [visits] visits of a user; returns the visits that asked for personalization, with the fields shown. */
    private fun visit(name: String, hasAvatar: Boolean, visits: Int): List<Triple<Int, Boolean, Boolean>> {
        stored = 0
        val repository = fake<UserProfileRepository> { method, args ->
            when (method) {
                "getVisitsCount" -> stored
                "setVisitsCount" -> stored = args!![0] as Int
                else -> throw UnsupportedOperationException(method)
            }
        }
        // Visits that did not ask map to null, and mapNotNull drops them.
        return (1..visits).mapNotNull { visit ->
            val model = PersonalizationModel()
            val meetUp = MeetUpModel()
            // Subscribed before handleVisits, so a request emitted during the visit is counted.
            val asked = meetUp.personalizationScreenRequest.test()
            PersonalizationInteractor(model, names, repository, fake(), fake(), schedulers, errors, fake<FirebaseRepository>(), meetUp, names)
                .handleVisits()
            // The name and hasAvatar decide what is missing: the avatar string and the has-avatar
            // flag both follow hasAvatar.
            model.userData.accept(UserDto(1, name, TargetGenderDto.FEMALE, GenderDto.MAN, null, 30, DateTime.now(), "Paris",
                "avatar".takeIf { hasAvatar }, hasAvatar, true, true))
            // A visit counts as asking only when exactly one request was emitted.
            Triple(visit, model.showAvatarField, model.showUsernameField).takeIf { asked.valueCount() == 1 }
        }
    }

    @Test
    fun asksOnVisitsOneTwoFiveForWhatIsMissingOnly() {
        // Seven visits of a user missing both fields ask on visits 1, 2 and 5 with both fields
        // shown. The stored count ends at 5, although seven visits ran.
        assertEquals(listOf(Triple(1, true, true), Triple(2, true, true), Triple(5, true, true)), visit("chatboy", false, 7))
        assertEquals(5, stored)
        // With an avatar only the username field shows, and with an accepted name only the avatar
        // field.
        assertEquals(listOf(Triple(1, false, true)), visit("chatboy", true, 1))
        assertEquals(listOf(Triple(1, true, false)), visit("Zoe", false, 1))
        // With nothing missing, no visit asks, not even visit 1 or 5.
        assertEquals(emptyList<Any>(), visit("Zoe", true, 5))
    }
}
