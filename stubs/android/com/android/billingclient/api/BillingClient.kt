// Stand-in for Play Billing 2/3 (com.android.billingclient.api): a store that answers unpaid. startConnection reports
// onBillingSetupFinished(BILLING_UNAVAILABLE) and the client stays not ready; querySkuDetailsAsync answers
// BILLING_UNAVAILABLE with no details; launchBillingFlow returns BILLING_UNAVAILABLE and reports
// onPurchasesUpdated(BILLING_UNAVAILABLE, null): no purchase ever succeeds. Only tests may set BillingClient.testStore.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import androidx.annotation.VisibleForTesting
import org.json.JSONObject

/**
 * This build accepts a null purchases listener, unlike Play Billing, whose build() throws without
 * one; enablePendingPurchases does nothing here.
 */
class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val OK = 0
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_ALREADY_OWNED = 7
    }

    object SkuType {
        const val SUBS = "subs"
    }

    /** The store's answers (response code and content); the defaults are the unpaid answers above. */
    interface Store {
        fun setup(): Int = BillingResponseCode.BILLING_UNAVAILABLE

        fun skuDetails(params: SkuDetailsParams): Pair<Int, List<SkuDetails>?> =
            BillingResponseCode.BILLING_UNAVAILABLE to null

        fun purchase(params: BillingFlowParams): Pair<Int, List<Purchase>?> =
            BillingResponseCode.BILLING_UNAVAILABLE to null
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun enablePendingPurchases() = this

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun build() = BillingClient(listener)
    }

    private val store: Store get() = testStore ?: UNPAID

    var isReady = false
        private set

    /**
     * Calls back before returning, unlike Play Billing, which binds to the store app and reports
     * setup later.
     */
    fun startConnection(listener: BillingClientStateListener) {
        val code = store.setup()
        isReady = code == BillingResponseCode.OK
        listener.onBillingSetupFinished(BillingResult(code))
    }

    fun endConnection() {
        isReady = false
    }

    /**
     * Calls back at once, even when not ready, unlike Play Billing, which calls back later and
     * answers SERVICE_DISCONNECTED while not connected.
     */
    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val (code, details) = store.skuDetails(params)
        listener.onSkuDetailsResponse(BillingResult(code), details?.toMutableList())
    }

    /**
     * Ignores the activity and calls onPurchasesUpdated before returning, unlike Play Billing,
     * which opens the store's purchase screen first.
     */
    @Suppress("UNUSED_PARAMETER")
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val (code, purchases) = store.purchase(params)
        return BillingResult(code).also { listener?.onPurchasesUpdated(it, purchases?.toMutableList()) }
    }

    companion object {
        private val UNPAID = object : Store {}

        /** Tests only: the store the clients talk to; null (the default) answers unpaid. */
        @VisibleForTesting
        @JvmStatic
        var testStore: Store? = null

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult?, purchases: MutableList<Purchase>?)
}

interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?)
}

class BillingResult(val responseCode: Int)

/** A purchase as the store describes it in JSON ("productId", "orderId"). */
class Purchase(val originalJson: String) {
    private val json = JSONObject(originalJson)
    val sku: String get() = json.optString("productId")
    val orderId: String get() = json.optString("orderId")
}

/** A product as the store describes it in JSON ("productId", "price_amount_micros", "price_currency_code"). */
class SkuDetails(val originalJson: String) {
    private val json = JSONObject(originalJson)
    val sku: String get() = json.optString("productId")
    val priceAmountMicros: Long get() = json.optLong("price_amount_micros")
    val priceCurrencyCode: String get() = json.optString("price_currency_code")
}

class SkuDetailsParams private constructor(val skusList: List<String>, val skuType: String) {
    class Builder internal constructor() {
        private var skusList: List<String> = emptyList()
        private var skuType = ""

        fun setSkusList(skusList: List<String>) = apply { this.skusList = ArrayList(skusList) }

        fun setType(type: String) = apply { skuType = type }

        fun build() = SkuDetailsParams(skusList, skuType)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails?) {
    class Builder internal constructor() {
        private var skuDetails: SkuDetails? = null

        fun setSkuDetails(skuDetails: SkuDetails?) = apply { this.skuDetails = skuDetails }

        fun build() = BillingFlowParams(skuDetails)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
