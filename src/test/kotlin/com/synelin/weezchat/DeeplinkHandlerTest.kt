/*
 * Wires DeeplinkHandler to a MainRouter on a fresh Cicerone whose navigator only records the
 * commands it is given. A BillingModel is observed for sku, state and unconnected-dialog requests.
 * Each test passes URIs and checks which navigation commands were issued and how the billing model
 * changed. The pay link's effect depends on the billing state set beforehand.
 */
package com.synelin.weezchat

import android.app.Application
import android.net.Uri
import com.synelin.weezchat.domain.dto.billing.BillingState
import com.synelin.weezchat.domain.dto.billing.SkuDto
import com.synelin.weezchat.domain.interactor.deeplink.DeeplinkHandler
import com.synelin.weezchat.domain.model.BillingModel
import com.synelin.weezchat.domain.navigation.Screens
import com.synelin.weezchat.domain.navigation.router.MainRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.Command

/** DeeplinkHandler: the host picks the action, the pay link needs a product and a connected billing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeeplinkHandlerTest {

    /**
     * Every command the router issues, in order.
     */
    private val commands = mutableListOf<Command>()
    private val model = BillingModel()
    /**
     * Subscribed at construction, so every dialog request in a test is counted.
     */
    private val dialogs = mutableListOf<Unit>().also { list -> model.unconnectedDialogRequest.subscribe { list += it } }
    /**
     * The navigator is set at once, so router commands are applied and recorded immediately.
     */
    private val handler = DeeplinkHandler(MainRouter(Cicerone.create().apply {
        navigatorHolder.setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                this@DeeplinkHandlerTest.commands += commands
            }
        })
    }, Screens()), model)

    @Test
    fun closeExitsAndOtherHostsOrPayWithoutProductDoNothing() {
        // An unknown host does nothing even with a product id, and the pay host does nothing
        // without billing_product_id.
        handler.handleDeeplink(Uri.parse("weezchat://other?billing_product_id=chat.month"))
        handler.handleDeeplink(Uri.parse("weezchat://dynabil?label_model_analytics=x"))
        assertEquals(0, commands.size)
        handler.handleDeeplink(Uri.parse("weezchat://close"))
        // close issues a single Back and leaves billing untouched.
        assertEquals(listOf(Back::class.java), commands.map { it.javaClass })
        assertNull(model.sku.value)
        assertNull(model.state.value)
    }

    @Test
    fun payLinkRequestsPaymentWhenConnectedAndTheDialogOtherwise() {
        model.state.accept(BillingState.READY)
        // With READY, the pay link stores the product with label_model_analytics as its label and
        // moves to PAYMENT_REQUIRE without a dialog.
        handler.handleDeeplink(Uri.parse("weezchat://dynabil?billing_product_id=chat.month&label_model_analytics=promo"))
        assertEquals(SkuDto("chat.month", "promo"), model.sku.value)
        assertEquals(BillingState.PAYMENT_REQUIRE, model.state.value)
        assertEquals(0, dialogs.size)

        // With NOT_CONNECTED, the new product is not stored, the state stays and the dialog is
        // requested once.
        model.state.accept(BillingState.NOT_CONNECTED)
        handler.handleDeeplink(Uri.parse("weezchat://dynabil?billing_product_id=chat.year"))
        assertEquals(SkuDto("chat.month", "promo"), model.sku.value)
        assertEquals(BillingState.NOT_CONNECTED, model.state.value)
        assertEquals(1, dialogs.size)
        // Each pay link issued a Back, whether billing was connected or not.
        assertEquals(2, commands.count { it is Back })
    }
}
