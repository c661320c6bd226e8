/*
 * Drives BillingInteractor through a series of purchase results and records every side effect in
 * the shared calls list. That list collects each receipt the repository is asked to send, each
 * billing check and the name of each analytics method invoked. The repository answers receipts
 * with whatever Completable receiptAnswer holds at that moment, so the test switches it between an
 * error and success to steer the next purchase. All schedulers are trampoline, so each state can
 * be asserted right after each onPurchasesUpdated call. A store installed through the static
 * BillingClient.testStore feeds connect, and resetStore clears it after each test.
 */
package com.synelin.weezchat

import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.fasterxml.jackson.databind.ObjectMapper
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.storage.Storage
import com.synelin.weezchat.domain.analytics.AdjustRepository
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.dto.billing.BillingState
import com.synelin.weezchat.domain.dto.billing.SkuDto
import com.synelin.weezchat.domain.interactor.billing.BillingInteractor
import com.synelin.weezchat.domain.model.BillingModel
import com.synelin.weezchat.domain.repository.BillingRepository
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** BillingInteractor: the billing state each purchase result leads to, and what is sent and saved on the way. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingInteractorTest {

    /**
     * Shared with the interactor; the test reads model.state after each result and writes
     * model.sku and model.state to set up the next case.
     */
    private val model = BillingModel()
    /**
     * Order matters: receipt entries, the "check" entry and the analytics method names all land
     * here in the order they happen.
     */
    private val calls = mutableListOf<String>()
    /**
     * Read anew on every sendReceipt call rather than captured once, so reassigning it between
     * steps changes the outcome of the next purchase only.
     */
    private var receiptAnswer = Completable.complete()
    /**
     * Backed by the Robolectric application; isSubscriptionValidated is read to see whether a
     * purchase was marked as validated.
     */
    private val storage = Storage(RuntimeEnvironment.getApplication(), ObjectMapper())
    private val repository = object : BillingRepository {
        override fun sendReceipt(receipt: String, operationId: String, price: Long, currency: String): Completable {
            // Entry format is "receipt <operationId> <price> <currency>": with the store's 4990000
            // micros in EUR and the purchase's orderId GPA.1, the test expects "receipt GPA.1 499
            // EUR", i.e. micros divided by 10000.
            calls += "receipt $operationId $price $currency"
            // Returned unsubscribed; the entry above is recorded on the call itself, even when the
            // answer is an error.
            return receiptAnswer
        }

        // fromAction defers the record, so "check" appears only when the interactor subscribes to
        // the returned Completable, not merely when it calls checkBilling.
        override fun checkBilling(): Completable = Completable.fromAction { calls += "check" }
    }
    /**
     * Every scheduler is trampoline, so work the interactor schedules runs on the calling thread
     * before onPurchasesUpdated returns.
     */
    private val schedulers = object : SchedulersProvider {
        override fun ui() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
        override fun trampoline() = Schedulers.trampoline()
        override fun newThread() = Schedulers.trampoline()
        override fun io() = Schedulers.trampoline()
    }
    /**
     * recording() is reified, so each call builds a proxy for whichever interface the constructor
     * parameter in that position expects; both proxies append the invoked method names to calls.
     */
    private val interactor = BillingInteractor(model, repository, recording(), recording(), schedulers, storage, RuntimeEnvironment.getApplication())

    @After
    fun resetStore() {
        // testStore is static, so leaving it set would carry this store into any later test in the
        // same process.
        BillingClient.testStore = null
    }

    @Test
    fun purchaseResultsDecideTheBillingState() {
        // Installed before connect so that setup and the SKU details query go through this store.
        BillingClient.testStore = store
        interactor.connect()
        // Same product id as the purchase below, so the SKU details and the purchase match up.
        model.sku.accept(SkuDto("chat.month", null))

        // Case 1: the receipt is rejected, so the state goes FAILED, the receipt was attempted
        // once, and neither the check nor analytics run.
        receiptAnswer = Completable.error(RuntimeException("402"))
        interactor.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(purchase))
        assertEquals(BillingState.FAILED, model.state.value)
        assertEquals(listOf("receipt GPA.1 499 EUR"), calls)
        assertFalse(storage.isSubscriptionValidated())

        calls.clear()
        receiptAnswer = Completable.complete()
        // Case 2: ITEM_ALREADY_OWNED with no purchases sends no receipt, yet the billing check and
        // both analytics events still happen and the state becomes PAYED; nothing is marked
        // validated because no receipt went through.
        interactor.onPurchasesUpdated(BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED), null)
        assertEquals(BillingState.PAYED, model.state.value)
        assertEquals(listOf("check", "onBillingPurchaseConfirmed", "subscribe"), calls)
        assertFalse(storage.isSubscriptionValidated())

        calls.clear()
        // Case 3: an accepted receipt is followed by the check and the analytics events in that
        // order, and only this path sets the validated flag.
        interactor.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(purchase))
        assertEquals(BillingState.PAYED, model.state.value)
        assertEquals(listOf("receipt GPA.1 499 EUR", "check", "onBillingPurchaseConfirmed", "subscribe"), calls)
        assertTrue(storage.isSubscriptionValidated())

        // A failing response code other than ITEM_ALREADY_OWNED ends in FAILED without a purchase
        // list.
        interactor.onPurchasesUpdated(BillingResult(BillingResponseCode.BILLING_UNAVAILABLE), null)
        assertEquals(BillingState.FAILED, model.state.value)
        // Set to READY first so that a null result leaving the state untouched can be told apart
        // from a transition.
        model.state.accept(BillingState.READY)
        interactor.onPurchasesUpdated(null, mutableListOf(purchase))
        assertEquals(BillingState.READY, model.state.value)
    }

    /**
     * Carries only productId and orderId; the orderId is what reaches sendReceipt as the operation
     * id.
     */
    private val purchase = Purchase("""{"productId":"chat.month","orderId":"GPA.1"}""")

    private val store = object : BillingClient.Store {
        override fun setup() = BillingResponseCode.OK

        // Prices every requested product at 4990000 micros in EUR, which is the source of the 499
        // EUR in the receipt entry.
        override fun skuDetails(params: SkuDetailsParams): Pair<Int, List<SkuDetails>?> = BillingResponseCode.OK to
            params.skusList.map { SkuDetails("""{"productId":"$it","price_amount_micros":4990000,"price_currency_code":"EUR"}""") }

        // Returns OK with no purchases; the test feeds results by calling onPurchasesUpdated
        // directly instead.
        override fun purchase(params: BillingFlowParams): Pair<Int, List<Purchase>?> = BillingResponseCode.OK to null
    }

    /** An analytics repository that records the events it is given. */
    private inline fun <reified T> recording(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> calls += method.name; null } as T
}
