/*
 * Declares billing calls as Completables: submitting a purchase receipt with its price and
 * currency, and checking billing.
 */
package com.synelin.weezchat.domain.repository

import io.reactivex.Completable

interface BillingRepository {
    fun sendReceipt(
        receipt: String,
        operationId: String,
        price: Long,
        currency: String
    ): Completable

    fun checkBilling(): Completable
}
