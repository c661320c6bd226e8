/*
 * Shares billing data as relays: the SKU, the flow parameters and the billing state are replayed
 * to new subscribers, while dialog requests are not.
 */
package com.synelin.weezchat.domain.model

import com.android.billingclient.api.BillingFlowParams
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.synelin.weezchat.domain.dto.billing.BillingState
import com.synelin.weezchat.domain.dto.billing.SkuDto
import javax.inject.Inject

class BillingModel @Inject constructor() {

    /**
     * The three BehaviorRelays start empty and later hold only the last accepted value.
     */
    val sku: BehaviorRelay<SkuDto> = BehaviorRelay.create()
    val details: BehaviorRelay<BillingFlowParams> = BehaviorRelay.create()
    val state: BehaviorRelay<BillingState> = BehaviorRelay.create()

    /**
     * PublishRelay, so a request accepted while nobody subscribes is lost.
     */
    val unconnectedDialogRequest = PublishRelay.create<Unit>()
}
