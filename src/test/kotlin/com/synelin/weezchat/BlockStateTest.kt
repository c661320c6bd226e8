/*
 * Builds a UserProfileInteractor from reflection proxies that answer by method name, with a real
 * ExceptionParser behind the error handler. The BlockRepository proxy records each method called
 * and returns the current answer. That answer starts as an API error and is later switched to
 * success. After each of block, block-and-report and unblock, the test checks blockStatus, the
 * error relay and the message relay.
 */
package com.synelin.weezchat

import android.app.Application
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.data.network.model.core.ApiError
import com.synelin.weezchat.domain.exception.ApiInvalidDataException
import com.synelin.weezchat.domain.handlers.BaseErrorHandler
import com.synelin.weezchat.domain.handlers.ExceptionParser
import com.synelin.weezchat.domain.interactor.userprofile.UserProfileInteractor
import com.synelin.weezchat.domain.model.view.userProfile.UserProfileModel
import com.synelin.weezchat.domain.repository.BlockRepository
import com.synelin.weezchat.domain.repository.UserProfileRepository
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.presentation.di.provider.JacksonProvider
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The profile's block state changes only when the server accepts the block, report or unblock. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlockStateTest {

    /**
     * Every method of the interface is answered from its name alone; arguments are ignored, and
     * the same lambda serves all methods.
     */
    private fun <T> fake(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) })

    @Test
    fun blockStateFollowsTheServersAnswer() {
        val context = RuntimeEnvironment.getApplication()
        val resources = ResourceManager(context)
        // Read by the proxy on each call, so reassigning it further down changes what the next
        // repository call returns.
        var answer = Completable.error(ApiInvalidDataException(ApiError(202, "Forbidden for yourself")))
        val calls = mutableListOf<String>()
        // Seeded with false so that a failed block leaving the value unchanged is observable
        // rather than null.
        val model = UserProfileModel().apply { blockStatus.accept(false) }
        // The SchedulersProvider proxy returns trampoline for every method, so each chain
        // completes inside the interactor call.
        val interactor = UserProfileInteractor(fake(UserProfileRepository::class.java) { null },
            fake(BlockRepository::class.java) { calls += it; answer }, model, fake(FirebaseRepository::class.java) { null },
            fake(SchedulersProvider::class.java) { Schedulers.trampoline() },
            BaseErrorHandler(ExceptionParser(JacksonProvider().get(), resources)), resources)
        // Subscribed before any call so that every emission of both relays is captured.
        val toasts = model.message.test()
        val errors = model.error.test()

        interactor.blockUser(1)
        assertEquals(false, model.blockStatus.value)
        // The API error is shown through the error relay as the retrievedata text, and the failed
        // block leaves blockStatus false.
        errors.assertValue(context.getString(R.string.retrievedata))
        answer = Completable.complete()
        interactor.blockAndReportUser(1)
        assertEquals(true, model.blockStatus.value)
        interactor.unblockUser(1)
        assertEquals(false, model.blockStatus.value)
        // assertValue demands exactly one message over the whole run: the failed block posts none,
        // and the two successful calls together post one, with the user_block_profile text.
        toasts.assertValue(context.getString(R.string.user_block_profile))
        // Each action reached the repository exactly once and in order, the failed one included.
        assertEquals(listOf("blockUser", "blockAndReportUser", "unblockUser"), calls)
    }
}
