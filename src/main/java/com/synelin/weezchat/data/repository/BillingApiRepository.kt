/*
 * Billing repository whose two server calls are each subscribed on the io scheduler.
 */
package com.synelin.weezchat.data.repository

import com.synelin.weezchat.core.ext.rx.applyResponseParserCompletable
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.network.api.BillingApi
import com.synelin.weezchat.data.network.api.ServerBillingApi
import com.synelin.weezchat.data.storage.Storage
import com.synelin.weezchat.domain.repository.BillingRepository
import io.reactivex.Completable
import javax.inject.Inject

class BillingApiRepository @Inject constructor(
    private val api: BillingApi,
    private val serverBillingApi: ServerBillingApi,
    private val storage: Storage,
    private val schedulers: SchedulersProvider
) : BillingRepository {
    /**
     * Unlike checkBilling, this sends no API key or user auth and skips the response parser, so it
     * returns whatever BillingApi.sendReceipt returns.
     */
    override fun sendReceipt(receipt: String, operationId: String, price: Long, currency: String) =
        api.sendReceipt(
            receipt,
            operationId,
            price,
            currency
        ).subscribeOn(schedulers.io()) 

    /**
     * Sends the stored API key and user auth, both read when checkBilling is called, and turns the
     * parsed response into a Completable.
     */
    override fun checkBilling(): Completable =
        serverBillingApi.checkBilling(
            storage.apiKey(),
            storage.userAuth()
        ).applyResponseParserCompletable()
            .subscribeOn(schedulers.io())
}
