/*
 * Connects to the Play Billing service and sells a subscription through it. After a successful
 * setup, each SKU id that model.sku emits is queried as a subscription, cached in skuMap, and
 * published as flow params on model.details. A caller passes those params to launchBillingFlow.
 * The client then reports the outcome to onPurchasesUpdated, which confirms it with
 * BillingRepository and pushes the result into model.state. connect must succeed before SKU
 * queries work, and rxHelper holds the SKU subscription between connect and disconnect.
 */
package com.synelin.weezchat.domain.interactor.billing

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.synelin.weezchat.core.ext.rx.trackBy
import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.storage.Storage
import com.synelin.weezchat.domain.analytics.AdjustRepository
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.dto.billing.BillingState
import com.synelin.weezchat.domain.model.BillingModel
import com.synelin.weezchat.domain.repository.BillingRepository
import javax.inject.Inject

class BillingInteractor @Inject constructor(private val model: BillingModel,
                                            private val billingRepository: BillingRepository,
                                            private val firebaseRepository: FirebaseRepository,
                                            private val adjustRepository: AdjustRepository,
                                            private val schedulers: SchedulersProvider,
                                            private val storage: Storage,
                                            context: Context): PurchasesUpdatedListener {

    /**
     * setListener(this) routes every purchase result from launchBillingFlow back to
     * onPurchasesUpdated on this instance.
     */
    private var billingClient: BillingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(this)
            .build()

    /**
     * Written in requestBillingParams and read in onPurchasesUpdated for price and currency, so a
     * purchase can only be priced if its SKU was queried earlier by this instance.
     */
    private val skuMap = mutableMapOf<String, SkuDetails>()

    private val rxHelper = RxHelper()

    /**
     * Reports READY or NOT_CONNECTED through model.state. Only a lost service schedules a retry; a
     * setup that fails in onBillingSetupFinished does not.
     */
    fun connect() {
        billingClient.startConnection(object : BillingClientStateListener {
            @SuppressLint("CheckResult")
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    model.state.accept(BillingState.READY)
                    // Subscribes only once setup succeeds, so every SKU is queried against a ready
                    // client. Tracking the subscription lets a disconnect end it, so a reconnect
                    // does not add a second one.
                    model.sku
                            .subscribeOn(schedulers.io())
                            .observeOn(schedulers.ui())
                            .subscribe({
                                requestBillingParams(it.sku)
                            })
                            .trackBy(rxHelper)
                } else {
                    model.state.accept(BillingState.NOT_CONNECTED)
                }
            }

            override fun onBillingServiceDisconnected() {
                // Drops the old SKU subscription before reconnecting, because the next successful
                // setup subscribes again.
                rxHelper.unsubscribeAll()
                model.state.accept(BillingState.NOT_CONNECTED)
                // Try to reconnect after a delay
                Handler().postDelayed({
                    connect()
                }, RETRY_DELAY_MS)
            }
        })
    }

    /**
     * Clears subscriptions before ending the connection, so no SKU emission reaches the closed
     * client.
     */
    fun disconnect() {
        rxHelper.unsubscribeAll()
        billingClient.endConnection()
    }

    /**
     * OK and ITEM_ALREADY_OWNED are checked with the server. Any other code, such as a cancelled
     * flow, sets FAILED. A null result changes nothing.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult?, purchases: MutableList<Purchase>?) {
        billingResult?.let { result ->
            when (result.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // Each purchase in the list is confirmed separately, so model.state ends with
                    // whichever confirmation finishes last.
                    purchases?.forEach { purchase ->
                        val skuData: SkuDetails = skuMap[purchase.sku]
                                ?: throw IllegalArgumentException("Required value was null.")
                        // andThen runs checkBilling only after the receipt upload completes. PAYED
                        // is set only if both succeed, and FAILED if either errors. Price example:
                        // 4990000 micros / 10000 = 499 hundredths, i.e. 4.99; integer division
                        // drops anything smaller.
                        billingRepository
                            // price is sent in hundredths of the currency unit
                            .sendReceipt(purchase.originalJson, purchase.orderId,
                                        skuData.priceAmountMicros / 10000, skuData.priceCurrencyCode
                                )
                                .andThen(billingRepository.checkBilling())
                                .observeOn(schedulers.ui())
                                .subscribe({
                                                // The validated flag is saved only on this
                                                // fresh-purchase path, not for an item already
                                                // owned.
                                                storage.subscriptionValidatedPreference.save(true)
                                                firebaseRepository.onBillingPurchaseConfirmed()
                                                adjustRepository.subscribe()

                                                model.state.accept(BillingState.PAYED)
                                }, {
                                    model.state.accept(BillingState.FAILED)
                                })
                    }
                }
                // For an item already owned, no receipt is sent; only the server check decides
                // between PAYED and FAILED.
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    billingRepository
                            .checkBilling()
                            .observeOn(schedulers.ui())
                            .subscribe({
                                firebaseRepository.onBillingPurchaseConfirmed()
                                adjustRepository.subscribe()
                                model.state.accept(BillingState.PAYED)
                            }, {
                                model.state.accept(BillingState.FAILED)
                            })
                }
                else -> model.state.accept(BillingState.FAILED)
            }
        }
    }

    private fun requestBillingParams(sku: String) {
        // Guards calls that arrive while the client is not connected and reports them as FAILED
        // instead of querying.
        if (!billingClient.isReady) {
            model.state.accept(BillingState.FAILED)
            return
        }
        val params = SkuDetailsParams.newBuilder()
                .setSkusList(mutableListOf(sku))
                .setType(BillingClient.SkuType.SUBS)
                .build()
        billingClient.querySkuDetailsAsync(params, object : SkuDetailsResponseListener {
            override fun onSkuDetailsResponse(result: BillingResult, list: MutableList<SkuDetails>?) {
                // A non-OK response publishes nothing and leaves model.state unchanged.
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    list!!.forEach {
                        skuMap[it.sku] = it
                    }
                    // Flow params are built from the cache after the merge, so they use the
                    // freshest details for the requested SKU.
                    val flowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuMap[sku])
                            .build()
                    model.details.accept(flowParams)
                }
            }
        })
    }

    /**
     * The launch result is not used; the outcome arrives later through onPurchasesUpdated.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
        billingClient.launchBillingFlow(activity, params)
    }

    private companion object {
        /**
         * 5000 ms, i.e. a 5-second pause before each reconnect attempt.
         */
        const val RETRY_DELAY_MS = 5000L
    }
}
