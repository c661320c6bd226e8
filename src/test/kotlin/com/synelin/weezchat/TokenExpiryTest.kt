/*
 * Checks how server error codes become exceptions and how SessionErrorHandler acts on them.
 * ExceptionParser maps codes 2, 3 and 5 to TokenExpiredException and 118 to
 * InvalidPasswordException. The handler is then wired to a LogoutInteractor over an AuthRepository
 * that counts logout calls and a real Cicerone router. One code of each kind is fed through a
 * relay that collects messages. The session code must end in one logout and no message, and the
 * password code in the bad_password text alone.
 */
package com.synelin.weezchat

import android.app.Application
import android.os.Looper
import com.fasterxml.jackson.databind.ObjectMapper
import com.jakewharton.rxrelay2.PublishRelay
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.data.network.model.core.ApiError
import com.synelin.weezchat.domain.dto.common.GenderDto
import com.synelin.weezchat.domain.exception.ApiInvalidDataException
import com.synelin.weezchat.domain.exception.InvalidPasswordException
import com.synelin.weezchat.domain.exception.TokenExpiredException
import com.synelin.weezchat.domain.handlers.ExceptionParser
import com.synelin.weezchat.domain.handlers.SessionErrorHandler
import com.synelin.weezchat.domain.interactor.LogoutInteractor
import com.synelin.weezchat.domain.navigation.Screens
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.domain.repository.AuthRepository
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.terrakok.cicerone.Cicerone

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenExpiryTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * A plain ObjectMapper; the error messages come from the application's resources through
     * ResourceManager.
     */
    private val parser = ExceptionParser(ObjectMapper(), ResourceManager(context))

    @Test
    fun sessionCodesLogOutSilentlyOtherCodesShowTheirMessage() {
        assertTrue(listOf(2, 3, 5).all { parser.parseError(ApiInvalidDataException(ApiError(it))) is TokenExpiredException })
        assertTrue(parser.parseError(ApiInvalidDataException(ApiError(118))) is InvalidPasswordException)

        var logouts = 0
        val auth = object : AuthRepository {
            override fun login(login: String, password: String) = Completable.complete()
            override fun register(email: String?, phone: String?, password: String, gender: GenderDto, token: String) = Completable.complete()
            // Counts logout runs; fromAction runs only when the Completable is subscribed.
            override fun logout() = Completable.fromAction { logouts++ }
            override val isLogged = true
            override fun recoverPassword(sendTo: String) = Completable.complete()
        }
        val schedulers = object : SchedulersProvider {
            // ui is the main looper, so work observed on it waits until the looper is idled below,
            // while all other schedulers run inline.
            override fun ui() = AndroidSchedulers.mainThread()
            override fun computation() = Schedulers.trampoline()
            override fun trampoline() = Schedulers.trampoline()
            override fun newThread() = Schedulers.trampoline()
            override fun io() = Schedulers.trampoline()
        }
        val handler = SessionErrorHandler(parser, LogoutInteractor(auth, MainRouter(Cicerone.create(), Screens()), schedulers))
        val messages = mutableListOf<String>()
        // Collects every message the handler pushes, in order.
        val relay = PublishRelay.create<String>().also { it.subscribe { m -> messages += m } }

        handler.handleError(ApiInvalidDataException(ApiError(2)), relay)
        handler.handleError(ApiInvalidDataException(ApiError(118)), relay)
        // Runs the tasks queued on the main looper, so work posted to the ui scheduler has
        // finished before the counts are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, logouts)
        // Only the password message arrives; the session code logs out without adding a message.
        assertEquals(listOf(context.getString(R.string.bad_password)), messages)
    }
}
