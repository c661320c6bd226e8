/*
 * Drives ConversationInteractor's send path against a MessageRepository whose every method returns
 * one canned Single, and records what the conversation model emits. send builds the whole object
 * graph afresh on each call. It uses java.lang.reflect.Proxy fakes for the interfaces and
 * trampoline schedulers, so every Rx chain has finished before the relays are read. The two tests
 * compare the recorded webview URLs, error messages and draft for each server code. The configured
 * flag switches the configuration off for the last case.
 */
package com.synelin.weezchat

import android.app.Application
import android.net.Uri
import com.noveogroup.preferences.guava.Optional
import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.data.network.model.chat.message.Message
import com.synelin.weezchat.data.network.model.core.ApiError
import com.synelin.weezchat.domain.dto.common.IdWrapper
import com.synelin.weezchat.domain.dto.common.RegistrationType
import com.synelin.weezchat.domain.dto.country.DomainConfiguration
import com.synelin.weezchat.domain.exception.ApiInvalidDataException
import com.synelin.weezchat.domain.handlers.BaseErrorHandler
import com.synelin.weezchat.domain.handlers.ExceptionParser
import com.synelin.weezchat.domain.interactor.chat.ConversationFactory
import com.synelin.weezchat.domain.interactor.chat.ConversationInteractor
import com.synelin.weezchat.domain.model.view.chat.ConversationListModel
import com.synelin.weezchat.domain.model.view.chat.ConversationModel
import com.synelin.weezchat.presentation.di.provider.JacksonProvider
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** What a send answer leads to: the subscription page for the unpaid codes, an error otherwise, and the draft kept until sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallTest {

    /**
     * Snapshot of one send: the URLs pushed to model.webview, the messages pushed to model.error,
     * and the draft left afterwards, which is null when the draft relay holds an absent Optional.
     */
    private class Outcome(val pages: List<String>, val errors: List<String>, val draft: String?)

    private val context: Application by lazy { RuntimeEnvironment.getApplication() }
    /**
     * Lazy, so the string is looked up from the application only when a test first needs it.
     */
    private val retrievedata by lazy { context.getString(R.string.retrievedata) }
    private val subscriptionUrl = "https://pay.example/subscribe"
    /**
     * When false, the configuration provider returns an absent Optional. JUnit makes a new
     * instance per test method, so a change made in one test does not carry into another.
     */
    private var configured = true

    /**
     * Implements interface T by answering every method call with answer(), whatever the method or
     * arguments. The cast is unchecked, so answer must return something every caller of the fake
     * accepts.
     */
    private inline fun <reified T> fake(crossinline answer: () -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer() } as T

    private fun send(code: Int?, image: Boolean = false): Outcome {
        // A null code means the send succeeds with a message. Any other code makes the repository
        // fail with ApiInvalidDataException carrying that code, so the interactor's error branch
        // decides the outcome.
        val answer: Single<Message> = code?.let { Single.error(ApiInvalidDataException(ApiError(it, "server text"))) }
            ?: Single.just(Message(9, "Coffee?", DateTime.now(), false, null, 6, null, "text"))
        // The fourth argument is the URL the tests expect on the webview relay for the unpaid
        // codes.
        val configuration = DomainConfiguration(3, 101, null, subscriptionUrl, "", RegistrationType.EMAIL, 512, "", "", emptyMap())
        val errors = BaseErrorHandler(ExceptionParser(JacksonProvider().get(), ResourceManager(context)))
        // Every SchedulersProvider method returns trampoline, so the send runs on the calling
        // thread and has finished when the interactor call returns.
        val schedulers = fake<SchedulersProvider> { Schedulers.trampoline() }
        // Every repository method returns the same Single, so the outcome does not depend on which
        // repository method the interactor calls.
        val repository = fake<com.synelin.weezchat.domain.repository.MessageRepository> { answer }
        val model = ConversationModel()
        val id = IdWrapper(1)
        val interactor = ConversationInteractor(id, repository,
            fake { Optional.fromNullable(configuration.takeIf { configured }) }, schedulers, "tag", model,
            ConversationListModel(id, model, repository, ConversationFactory(id, repository, model, "tag", RxHelper(), errors), schedulers),
            fake { null }, RxHelper(), errors)
        // Subscribed before the send, so values emitted during it are recorded.
        val pages = model.webview.test()
        val shown = model.error.test()
        if (image) interactor.sendImageMessage(Uri.parse("file:///photo.jpg")) else interactor.sendMessage("Coffee?")
        return Outcome(pages.values(), shown.values(), model.draft.value.orNull())
    }

    @Test
    fun unpaidCodesOpenTheConfiguredSubscriptionPageAndKeepTheDraft() {
        // Each unpaid code is checked separately, with fresh objects per send: the page opens, no
        // error is shown and the draft stays.
        for (code in listOf(716, 717, 718)) {
            val outcome = send(code)
            assertEquals(listOf(subscriptionUrl), outcome.pages)
            assertEquals(emptyList<String>(), outcome.errors)
            assertEquals("Coffee?", outcome.draft)
        }
        // The image path is checked with one code only, and only for the page URL.
        assertEquals(listOf(subscriptionUrl), send(717, image = true).pages)
    }

    @Test
    fun otherAnswersShowAnErrorOrClearTheDraft() {
        val blacklisted = send(713)
        // Wrapping both lists in one list checks pages and errors in a single assertion: 713 opens
        // no page and shows the retrievedata string once.
        assertEquals(listOf(emptyList(), listOf(retrievedata)), listOf(blacklisted.pages, blacklisted.errors))
        assertEquals("Coffee?", blacklisted.draft)
        configured = false
        // With no configuration, 717 opens no page and falls back to the same error as 713.
        val unconfigured = send(717)
        assertEquals(listOf(emptyList(), listOf(retrievedata)), listOf(unconfigured.pages, unconfigured.errors))
        // A successful send clears the draft.
        assertNull(send(null).draft)
    }
}
