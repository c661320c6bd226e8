/*
 * Runs app flows on top of AppTest: the info menu and its webview, deeplinks, subscription
 * purchase, push notifications and the install referrer broadcast. Billing goes through a
 * BillingClient.testStore built per test. Adjust is observed by swapping the activity handler
 * inside its default instance for a recording proxy. resetStandIns clears the store and puts the
 * original handler back, since both are shared across tests. Each flow ends in checks on the
 * screen shown, the server's recorded calls or the recorded Adjust calls.
 */
package com.synelin.weezchat

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustInstance
import com.adjust.sdk.IActivityHandler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.firebase.messaging.RemoteMessage
import com.synelin.weezchat.data.CloudMessagingService
import com.synelin.weezchat.presentation.main.MainActivity
import com.synelin.weezchat.presentation.main.page.chat.UserChatFragment
import com.synelin.weezchat.presentation.main.page.meetup.MeetUpFragment
import com.synelin.weezchat.presentation.main.page.meetup.info.InfoMenuFragment
import com.synelin.weezchat.presentation.main.page.webview.WebviewFragment
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 21-25: info menu and webview, deeplinks, subscription purchase, push notifications, install referrer. */
class ExtrasJobsTest : AppTest() {

    /**
     * The private handler field of AdjustInstance, made accessible so recordAdjust can replace it
     * and the after-test hook can restore it.
     */
    private val adjustField = AdjustInstance::class.java.getDeclaredField("activityHandler").apply { isAccessible = true }
    /**
     * Wrapped with synchronizedList so that handler calls and the test's reads go through one
     * lock.
     */
    private val adjustCalls: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    /**
     * Handler found before the swap, and whether a swap happened, so restoring only happens after
     * recordAdjust ran.
     */
    private var adjustBefore: Any? = null
    private var adjustRecorded = false

    @After
    fun resetStandIns() {
        BillingClient.testStore = null
        if (adjustRecorded) adjustField.set(Adjust.getDefaultInstance(), adjustBefore)
    }

    @Test
    fun infoMenuListsConfiguredLinksAndWebviewStepsBackThroughHistory() {
        launchLoggedIn()
        click(R.id.navBarInfo)
        val links = waitFor { screen() as? InfoMenuFragment }.requireView().findViewById<LinearLayout>(R.id.infoLayout)
        val labels = listOf(R.string.info_contact, R.string.info_privacy, R.string.info_terms).map(activity::getString)
        // Three links in this order: contact, privacy, terms.
        assertEquals(labels, waitFor { texts(links).takeIf { it.isNotEmpty() } })
        links.all(TextView::class.java).first { it.text == labels[2] }.performClick()
        val webView = waitFor { screen() as? WebviewFragment }.requireView().findViewById<WebView>(R.id.webView)
        // The terms link loads the server's /web/terms page.
        assertEquals("${server.url}/web/terms", shadowOf(webView).lastLoadedUrl)
        // The user follows a link inside the page: Back returns to the first page, then leaves the webview.
        shadowOf(webView).pushEntryToHistory("${server.url}/web/terms")
        shadowOf(webView).pushEntryToHistory("${server.url}/web/privacy")
        activity.onBackPressed()
        settle()
        assertEquals("${server.url}/web/terms", webView.originalUrl)
        assertTrue(screen() is WebviewFragment)
        // With no history left, the second Back leaves the webview.
        activity.onBackPressed()
        waitFor { screen() as? InfoMenuFragment }
    }

    @Test
    fun deeplinksCloseTheScreenOrShowBillingNotConnected() {
        launchLoggedIn()
        click(R.id.navBarInfo)
        waitFor { screen() as? InfoMenuFragment }
        // close leaves the info menu and returns to the meet-up screen.
        deeplink("weezchat://close")
        waitFor { screen() as? MeetUpFragment }
        click(R.id.navBarInfo)
        waitFor { screen() as? InfoMenuFragment }
        // No testStore is set, so billing is not connected: the screen still closes and the Play
        // Store error dialog appears.
        deeplink("weezchat://dynabil?billing_product_id=chat.month")
        waitFor { screen() as? MeetUpFragment }
        waitFor { dialogShowing(activity.getString(R.string.play_store_error_message)) }
    }

    @Test
    fun storeAnsweringUnpaidGrantsNoSubscription() {
        val requested = mutableListOf<String>()
        // Without a buyer the store answers the purchase with BILLING_UNAVAILABLE and no
        // purchases.
        BillingClient.testStore = store(buyer = null, requested = requested)
        launchLoggedIn()
        deeplinkFromInfoMenu("weezchat://dynabil?billing_product_id=chat.month")
        // The product did reach the store's purchase call.
        waitFor { requested.takeIf { it == listOf("chat.month") } }
        // Several settles give late work the chance to show a toast or server call before the
        // negative checks.
        repeat(5) { settle() }
        assertFalse(texts().contains(activity.getString(R.string.toasterconfirmsubscription)))
        // Neither receipt validation nor the billing check reached the server.
        assertTrue(server.calls.none { it.endsWith("validate.php") || it.endsWith("check_billing") })
        assertTrue(screen() is MeetUpFragment)
    }

    @Test
    fun paidPurchaseIsValidatedConfirmedAndReported() {
        recordAdjust()
        // The buyer is demo's server id, which goes into the purchase the store returns.
        BillingClient.testStore = store(buyer = server.userId("demo@example.com"), requested = mutableListOf())
        launchLoggedIn()
        // Marked paid after login and before the purchase, so the billing check finds the
        // subscription.
        server.setPaid("demo@example.com", true)
        deeplinkFromInfoMenu("weezchat://dynabil?billing_product_id=chat.month")
        waitFor { texts().takeIf { activity.getString(R.string.toasterconfirmsubscription) in it } }
        // Validation comes before the billing check, and each happens once.
        assertEquals(listOf("GET /google/validate.php", "GET /api/check_billing"),
            server.calls.filter { it.endsWith("validate.php") || it.endsWith("check_billing") })
        // The recorded calls are printed if the subscribe event is missing.
        assertTrue(adjustCalls.toString(), "trackEvent ${activity.getString(R.string.adjust_event_subscribe)}" in adjustCalls)
    }

    @Test
    fun pushShowsNotificationThatOpensTheChatAndNewTokenIsSent() {
        launchLoggedIn()
        // Built through Robolectric so the service's create lifecycle runs.
        val service = Robolectric.buildService(CloudMessagingService::class.java).create().get()
        service.onMessageReceived(push("PushNewMessage", "Camille", "1"))
        val notification = notifications().single()
        assertEquals(activity.getString(R.string.push_new_message, "Camille"), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Delivers the notification's saved intent to the running activity, as a tap would.
        controller.newIntent(shadowOf(notification.contentIntent).savedIntent)
        val chat = waitFor { screen() as? UserChatFragment }
        assertEquals(1L, chat.requireArguments().getLong("user_id"))
        waitFor { texts().takeIf { "Fine, thanks. Coffee this week?" in it } }
        // A new token while logged in is sent to the server.
        service.onNewToken("token-1")
        waitFor { server.calls.takeIf { "POST /api/notification_push" in it } }
    }

    @Test
    fun pushTappedWithTheAppClosedOpensTheChatOnceAcrossARotation() {
        launchLoggedIn()
        Robolectric.buildService(CloudMessagingService::class.java).create().get().onMessageReceived(push("PushNewMessage", "Camille", "1"))
        val tap = shadowOf(notifications().single().contentIntent).savedIntent
        // The activity is destroyed and rebuilt from the tap intent, as on a cold start.
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        waitFor { screen() as? UserChatFragment }
        // After recreation the chat is not opened again: one Back returns to the meet-up screen.
        controller.recreate()
        settle()
        activity.onBackPressed()
        waitFor { screen() as? MeetUpFragment }
    }

    @Test
    fun installReferrerBroadcastReachesAdjust() {
        recordAdjust()
        val app = RuntimeEnvironment.getApplication()
        // Sent to the app's own package with a referrer extra.
        app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName).putExtra("referrer", "utm_source=store"))
        val install = "trackEvent ${app.getString(R.string.adjust_event_install)}"
        // Both the install event and the referrer must reach Adjust.
        waitFor { adjustCalls.takeIf { install in it && "sendReftagReferrer" in it } }
    }

    // Rules the jobs rest on

    @Test
    fun pushNeedsKeyUserAndIdAndTheLatestReplacesTheEarlier() {
        val service = Robolectric.buildService(CloudMessagingService::class.java).create().get()
        // A push lacking an id or a key shows no notification.
        service.onMessageReceived(push("PushNewMessage", "Camille", null))
        service.onMessageReceived(push(null, "Camille", "1"))
        assertTrue(notifications().isEmpty())
        // Two valid pushes leave one notification: the later one, with the image text and
        // interlocutor id 2.
        service.onMessageReceived(push("PushNewMessage", "Camille", "1"))
        service.onMessageReceived(push("PushNewImage", "Lucas", "2"))
        val notification = notifications().single()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.push_new_image, "Lucas"),
            notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(2L, shadowOf(notification.contentIntent).savedIntent.getLongExtra("key.main.interlocutor.id", -1))
    }

    @Test
    fun tokenReceivedLoggedOutIsKeptAndSentAtLogin() {
        // A token received while logged out is not sent right away.
        Robolectric.buildService(CloudMessagingService::class.java).create().get().onNewToken("token-2")
        repeat(3) { settle() }
        assertTrue(server.calls.none { it.endsWith("notification_push") })
        launchLoggedIn()
        // It is sent once login completes.
        waitFor { server.calls.takeIf { "POST /api/notification_push" in it } }
    }

    /** Delivers a tapped link as the system does: the implicit intent must resolve to MainActivity. */
    private fun deeplink(uri: String) {
        // Built as an implicit view intent so the manifest's intent filter decides the target.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = activity.packageManager.resolveActivity(intent, 0)?.activityInfo
        assertEquals(MainActivity::class.java.name, target?.name)
        // Made explicit with the resolved class and delivered to the running activity.
        controller.newIntent(intent.setClassName(target!!.packageName, target.name))
        settle()
    }

    /** A dynabil deeplink closes the screen it comes over: the info menu here. */
    private fun deeplinkFromInfoMenu(uri: String) {
        click(R.id.navBarInfo)
        waitFor { screen() as? InfoMenuFragment }
        deeplink(uri)
    }

    /**
     * Returns true or null rather than false, so waitFor keeps waiting until the dialog shows.
     */
    private fun dialogShowing(message: String): Boolean? = ShadowDialog.getShownDialogs()
        .any { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == message }.takeIf { it }

    /** A store that connects and knows every product; it sells only when [buyer] is given (the receipt names the buyer). */
    private fun store(buyer: Long?, requested: MutableList<String>) = object : BillingClient.Store {
        // Setup succeeds, so billing counts as connected.
        override fun setup() = BillingClient.BillingResponseCode.OK

        override fun skuDetails(params: SkuDetailsParams): Pair<Int, List<SkuDetails>?> = BillingClient.BillingResponseCode.OK to
            params.skusList.map { SkuDetails("""{"productId":"$it","price_amount_micros":4990000,"price_currency_code":"EUR"}""") }

        override fun purchase(params: BillingFlowParams): Pair<Int, List<Purchase>?> {
            // Records each requested product before deciding whether to sell.
            val sku = params.skuDetails!!.sku
            requested += sku
            return if (buyer == null) BillingClient.BillingResponseCode.BILLING_UNAVAILABLE to null
            else BillingClient.BillingResponseCode.OK to listOf(Purchase("""{"productId":"$sku","orderId":"GPA.1","obfuscatedAccountId":"$buyer"}"""))
        }
    }

    /** Puts a recording activity handler into the real Adjust library's default instance. */
    private fun recordAdjust() {
        // The original handler is kept and the flag set before the swap, so the after-test hook
        // can restore it.
        adjustBefore = adjustField.get(Adjust.getDefaultInstance())
        adjustRecorded = true
        adjustField.set(Adjust.getDefaultInstance(), Proxy.newProxyInstance(IActivityHandler::class.java.classLoader,
            arrayOf(IActivityHandler::class.java)) { _, method, args ->
            adjustCalls += if (method.name == "trackEvent") "trackEvent ${(args[0] as AdjustEvent).eventToken}" else method.name
            // Boolean-returning handler methods answer true; every other method answers null.
            if (method.returnType == java.lang.Boolean.TYPE) true else null
        })
    }

    /**
     * Each field is added only when given, so pushes missing key, user or id can be built.
     */
    private fun push(key: String?, user: String?, id: String?) = RemoteMessage.Builder("app").apply {
        key?.let { addData("key", it) }
        user?.let { addData("user", it) }
        id?.let { addData("id", it) }
    }.build()

    /**
     * Everything currently posted, read through the Robolectric shadow of NotificationManager.
     */
    private fun notifications(): List<Notification> =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
}
