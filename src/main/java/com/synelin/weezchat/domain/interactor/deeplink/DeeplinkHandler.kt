/*
 * Acts on a deep-link URI by its host. A close link exits through the main router. A pay link that
 * carries a product id also exits, then either starts a purchase through the billing model or, if
 * billing is not connected, requests the unconnected dialog. Any other host, or a pay link without
 * the product id, does nothing.
 */
package com.synelin.weezchat.domain.interactor.deeplink

import android.net.Uri
import com.synelin.weezchat.domain.dto.billing.BillingState
import com.synelin.weezchat.domain.dto.billing.SkuDto
import com.synelin.weezchat.domain.model.BillingModel
import com.synelin.weezchat.domain.navigation.router.MainRouter
import javax.inject.Inject

class DeeplinkHandler @Inject constructor(
    private val mainRouter: MainRouter,
    private val billingModel: BillingModel
) {

    fun handleDeeplink(uri: Uri) {
        when (uri.host) {
            CLOSE_HOST -> mainRouter.exit()
            PAY_HOST -> {
                // getQueryParameter returns null for an absent key. Only the product id is
                // required; a missing analytics label is passed into SkuDto as null.
                val productId = uri.getQueryParameter(PAY_QUERY_ID)
                val billingAnalyticsLabel = uri.getQueryParameter(PAY_QUERY_ANALYTICS)
                if (productId != null) {
                    mainRouter.exit()
                    // The sku is set before the state becomes PAYMENT_REQUIRE, so it is already in
                    // place when the state changes.
                    if (billingModel.state.value != BillingState.NOT_CONNECTED) {
                        billingModel.sku.accept(SkuDto(productId, billingAnalyticsLabel))
                        billingModel.state.accept(BillingState.PAYMENT_REQUIRE)
                    } else {
                        billingModel.unconnectedDialogRequest.accept(Unit)
                    }
                }
            }
        }
    }

    /**
     * For example, a URI with host "dynabil" and query billing_product_id=x yields SkuDto("x",
     * null).
     */
    private companion object {
        const val PAY_HOST = "dynabil"
        const val CLOSE_HOST = "close"
        const val PAY_QUERY_ID = "billing_product_id"
        const val PAY_QUERY_ANALYTICS = "label_model_analytics"
    }
}
