/*
 * Runs meet-up scenarios end to end on top of AppTest: the test seeds and inspects a local server,
 * launches the activity, and drives screens through clicks and text input. Users are created over
 * plain HTTP with signUp, and server.calls shows which API requests the app made, so each step can
 * be checked both on screen and on the wire. Private helpers find grid tiles, dialogs and city
 * suggestions, and they fire SwipeRefreshLayout and RangeSeekBar listeners through reflection
 * where no public trigger exists. Most helpers end in settle() or wrap their lookup in waitFor so
 * asynchronous work can finish before the next assertion.
 */
package com.synelin.weezchat

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.textfield.TextInputLayout
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.synelin.weezchat.presentation.main.page.chat.UserChatFragment
import com.synelin.weezchat.presentation.main.page.city.CityAutocompleteFragment
import com.synelin.weezchat.presentation.main.page.meetup.MeetUpFragment
import com.synelin.weezchat.presentation.main.page.meetup.filters.PeopleFilterFragment
import com.synelin.weezchat.presentation.main.page.meetup.personalization.PersonalizationFragment
import com.synelin.weezchat.presentation.main.page.myaccount.profile.MyProfileFragment
import com.synelin.weezchat.presentation.main.page.userprofile.UserProfileFragment
import com.synelin.weezchat.presentation.main.page.webview.WebviewFragment
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 6-10: meet-up grid, own profile on meet-up, personalization, people filters, city search. */
class MeetUpJobsTest : AppTest() {

    @Test
    fun gridPagesRefreshesRetriesAndOpensProfileChatAndQuitDialog() {
        // Twenty extra users push the grid past one page; with the accounts the server already
        // holds they make the 23 tiles awaited below.
        repeat(20) { signUp("girl$it@example.com") }
        // Failing the list request makes the first load fail, so the retry prompt appears; the
        // outage is cleared before retry is tapped so that the retry succeeds.
        server.unavailable += "GET /api/get_users_list"
        launchLoggedIn()
        server.unavailable.clear()
        click(dialogWith(activity.getString(R.string.loading_profiles_failed)).getButton(AlertDialog.BUTTON_POSITIVE))
        waitFor { tileNames().takeIf { it.isNotEmpty() } }
        // loadedTiles keeps scrolling to the end, so this loop pulls every page until all 23 users
        // are in.
        waitFor { loadedTiles().takeIf { it == 23 } }
        // The centre pixel of the female placeholder is the reference for "no photo loaded yet".
        val placeholder = BitmapFactory.decodeResource(activity.resources, R.drawable.ic_avatar_female).let { it.getPixel(it.width / 2, it.height / 2) }
        // Chloe's centre pixel differing from the placeholder shows that her photo was downloaded
        // and shown.
        waitFor { avatarCentre("Chloe")?.takeIf { it != placeholder } }
        // chatgirl still shows exactly the placeholder pixel.
        assertEquals(placeholder, avatarCentre("chatgirl"))

        // One more user after the grid has loaded, so only a refresh can make the tile count reach
        // 24.
        signUp("late@example.com")
        // Baseline count so that a fresh list request after the swipe can be proven.
        val requests = server.calls.count { it == "GET /api/get_users_list" }
        swipeToRefresh(view(R.id.meetupSwipeToRefresh) as SwipeRefreshLayout)
        waitFor { loadedTiles().takeIf { it == 24 } }
        // The helper switched the spinner on, so this checks that the screen turns it off once the
        // reload ends.
        assertFalse((view(R.id.meetupSwipeToRefresh) as SwipeRefreshLayout).isRefreshing)
        assertTrue(server.calls.count { it == "GET /api/get_users_list" } > requests)

        // Tap on the tile opens the profile; the chat button inside the same tile opens the chat,
        // and back returns to the grid each time.
        tile("Chloe").performClick()
        waitFor { (screen() as? UserProfileFragment)?.takeIf { texts().any { it.contains("Chloe") } } }
        activity.onBackPressed()
        waitFor { screen() as? MeetUpFragment }
        tile("Chloe").findViewById<View>(R.id.meetUpChatButton).performClick()
        waitFor { (screen() as? UserChatFragment)?.takeIf { texts().any { it.contains("Chloe") } } }
        activity.onBackPressed()
        waitFor { screen() as? MeetUpFragment }
        // Back on the grid itself asks to quit; confirming must finish the activity.
        activity.onBackPressed()
        click(dialogWith(activity.getString(R.string.quitapp)).getButton(AlertDialog.BUTTON_POSITIVE))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun footerLinkOpensWebview() {
        launchLoggedIn()
        click(R.id.meetUpFooterBottom)
        val page = waitFor { screen() as? WebviewFragment }
        // The webview must load the server's footer page; lastLoadedUrl is the shadow's record of
        // the last loadUrl call.
        assertEquals("${server.url}/web/footer", shadowOf(page.requireView().first<android.webkit.WebView>()).lastLoadedUrl)
    }

    @Test
    fun personalizationOpensOnVisitsOneTwoAndFive() {
        // gender 1 gives a user of the other gender from the default of 2 used for the grid seed
        // users.
        signUp("fresh@example.com", gender = 1)
        // Visit 1 logs in; each later visit tears the activity down through the controller and
        // launches it again with the saved session.
        val opened = (1..5).map { visit ->
            if (visit == 1) launchLoggedIn("fresh@example.com", "secret1") else { controller.pause().stop().destroy(); launch() }
            // Waiting for the visit-th user-data request ensures the screen decides with fresh
            // profile data, not the previous visit's.
            waitFor { server.calls.count { it == "GET /api/get_user_data" }.takeIf { it >= visit } }
            // Repeated settling gives any delayed navigation time to land before the current
            // screen is sampled.
            repeat(25) { settle() }
            (screen() is PersonalizationFragment).also { if (it) click(R.id.closeButton) }
        }
        // Personalization is expected on visits 1, 2 and 5 only; closing it each time keeps later
        // visits starting from a clean state.
        assertEquals(listOf(true, true, false, false, true), opened)
    }

    @Test
    fun personalizationChecksNameAndUploadsPickedPhoto() {
        // The token lets the test read the saved profile straight from the server at the end.
        val token = signUp("zoe@example.com")
        launchLoggedIn("zoe@example.com", "secret1")
        val screen = waitFor { screen() as? PersonalizationFragment }
        // "chatgirl" is a nickname the server already holds, so submitting must show the
        // uniqueness error and send no profile update.
        typeInto(screen.requireView().findViewById<EditText>(R.id.usernameText), "chatgirl")
        click(R.id.submitButton)
        dialogWith(activity.getString(R.string.unique_login)).dismiss()
        assertFalse(server.calls.contains("PUT /api/update_user"))

        // A 600 by 400 PNG in the public Pictures folder gives the picker an image to offer.
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.png").apply { parentFile!!.mkdirs() }
            .outputStream().use { Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Storage and camera permissions are granted first so that tapping the avatar goes
        // straight to picking instead of a permission request.
        shadowOf(activity.application).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        click(R.id.avatarPlaceholder)
        // The crop dialog is matched by its crop view holding a drawable, which means the picked
        // image is loaded and can be confirmed.
        val crop = waitFor { shownDialogs().firstOrNull { d -> d.findViewById<ImageView>(R.id.cropView)?.drawable != null } }
        crop.findViewById<View>(R.id.confirmCropButton).performClick()
        typeInto(screen.requireView().findViewById<EditText>(R.id.usernameText), "Zoe")
        click(R.id.submitButton)
        waitFor { screen() as? MeetUpFragment }
        // A valid nickname plus the cropped photo must produce both the profile update and the
        // image upload before the grid shows.
        assertTrue(server.calls.containsAll(listOf("PUT /api/update_user", "POST /api/upload_image")))
        val me = get("/api/get_user_data?userauth=$token")
        // The response text is the assertion message, so a failure shows what the server stored.
        assertTrue(me, me.contains("\"nickname\":\"Zoe\"") && me.contains("\"avatar\":{"))
    }

    @Test
    fun filtersLoadEditSaveReloadGridAndComeBackSaved() {
        launchLoggedIn()
        waitFor { tileNames().takeIf { it.isNotEmpty() } }
        click(R.id.navBarFilters)
        waitFor { (screen() as? PeopleFilterFragment)?.takeIf { view(R.id.optionFemale).isShown } }
        // Starting values: women only, with and without photo, Paris, 1000 km.
        assertTrue(view(R.id.optionFemale).isActivated && !view(R.id.optionMale).isActivated)
        assertTrue(view(R.id.optionPhoto).isActivated && view(R.id.optionNoPhoto).isActivated && cityText()!!.startsWith("Paris"))
        assertEquals("1000 ${activity.getString(R.string.search_km)}", (view(R.id.distanceText) as TextView).text.toString())
        // Turns men on and "without photo" off, giving both genders with photo only.
        click(R.id.optionMale)
        click(R.id.optionNoPhoto)
        (view(R.id.distanceSeekbar) as SeekBar).let { bar -> bar.progress = 100; shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar) }
        (view(R.id.ageSeekbar) as RangeSeekBar).let { bar ->
            bar.setProgress(25f, 40f)
            (RangeSeekBar::class.java.getDeclaredField("listener").apply { isAccessible = true }.get(bar) as OnRangeChangedListener)
                .onStopTrackingTouch(bar, false)
        }
        pickCity("Ly", "Lyon")
        waitFor { screen() as? PeopleFilterFragment }
        assertTrue(cityText()!!.startsWith("Lyon"))
        // Baseline so that the search can be shown to trigger a new list request.
        val requests = server.calls.count { it == "GET /api/get_users_list" }
        click(R.id.searchButton)
        waitFor { screen() as? MeetUpFragment }
        waitFor { server.calls.count { it == "GET /api/get_users_list" }.takeIf { it > requests } }
        // With the new filters only Lucas matches, and the grid must show exactly him.
        waitFor { tileNames().takeIf { it == listOf("Lucas") } }

        // Reopening must wait for a new looking-for request; otherwise the assertions could read
        // the values left from the first visit.
        val loads = server.calls.count { it == "GET /api/get_chatuser_looking_for" }
        click(R.id.navBarFilters)
        waitFor { (screen() as? PeopleFilterFragment)?.takeIf { view(R.id.optionFemale).isShown && server.calls.count { it == "GET /api/get_chatuser_looking_for" } > loads } }
        // Order is male, female, photo, no photo: the first three on and no photo off, as saved.
        assertEquals(listOf(true, true, true, false), listOf(R.id.optionMale, R.id.optionFemale, R.id.optionPhoto, R.id.optionNoPhoto).map { view(it).isActivated })
        assertEquals("100 ${activity.getString(R.string.search_km)}", (view(R.id.distanceText) as TextView).text.toString())
        (view(R.id.ageSeekbar) as RangeSeekBar).let { assertEquals(25f to 40f, it.minSeekBar.progress to it.maxSeekBar.progress) }
        assertTrue(cityText()!!.startsWith("Lyon"))
    }

    @Test
    fun citySearchFromMyProfileSuggestsAndReturnsPick() {
        launchLoggedIn()
        click(R.id.navBarAccount)
        // The profile sits in a child fragment manager of a top-level fragment, so both levels are
        // searched; resumed with a Paris city means it is ready to edit.
        waitFor { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .firstOrNull { it is MyProfileFragment && it.isResumed && cityText()?.startsWith("Paris") == true } }
        // "L" must suggest exactly Lille then Lyon, and the swipe first checks that refreshing
        // does not stop the typed search.
        pickCity("L", "Lille", expected = listOf("Lille", "Lyon"), refreshFirst = true)
        waitFor { cityText()?.takeIf { it.startsWith("Lille") } }
    }

    /**
     * Opens the city search from the current screen's city field, types query, and taps the
     * suggestion starting with pick, optionally after a refresh and a check of the suggestion
     * names.
     */
    private fun pickCity(query: String, pick: String, expected: List<String>? = null, refreshFirst: Boolean = false) {
        (view(R.id.cityEdit) as TextInputLayout).editText!!.performClick()
        val search = waitFor { screen() as? CityAutocompleteFragment }
        if (refreshFirst) {
            // a swipe on the suggestions: what is typed afterwards is searched all the same
            val refresh = search.requireView().findViewById<SwipeRefreshLayout>(R.id.suggestionRefreshLayout)
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            settle()
        }
        typeInto((search.requireView().findViewById<TextInputLayout>(R.id.cityEdit)).editText!!, query)
        val list = search.requireView().findViewById<RecyclerView>(R.id.suggestionRecycler)
        // Rows must be non-empty and all start with the query, ignoring case, so that stale
        // suggestions from before typing are never accepted.
        val rows = waitFor { list.all(TextView::class.java).filter { it.text.isNotBlank() }.takeIf { r -> r.isNotEmpty() && r.all { it.text.startsWith(query, true) } } }
        // Text from " (" onward is cut so that only the city names are compared.
        expected?.let { assertEquals(it, rows.map { r -> r.text.toString().substringBefore(" (") }) }
        // The click goes to the row view under the RecyclerView, not to the inner text view.
        rows.first { it.text.startsWith(pick) }.rowIn(list).performClick()
        settle()
    }

    /**
     * Null when the current screen has no city field.
     */
    private fun cityText(): String? = activity.findViewById<TextInputLayout>(R.id.cityEdit)?.editText?.text?.toString()

    /**
     * Walks up from the view itself; first throws if no ancestor is a direct child of the list.
     */
    private fun View.rowIn(list: RecyclerView): View = generateSequence(this) { it.parent as? View }.first { it.parent === list }

    private fun grid(): RecyclerView = view(R.id.meetUpRecyclerView) as RecyclerView

    /**
     * Only rows currently bound in the RecyclerView are seen, not the whole adapter.
     */
    private fun tileNames(): List<String> = grid().all(TextView::class.java).filter { it.id == R.id.meetUpName }.map { it.text.toString() }

    /** Scrolls to the end of the grid, which loads the next page; returns the tiles loaded so far. */
    private fun loadedTiles(): Int = grid().adapter!!.itemCount.also { grid().scrollToPosition(it - 1) }

    /** The grid's tile of a user, scrolling to the end of the loaded pages to find it. */
    private fun tile(name: String): View = waitFor {
        // Scrolling to the last item on each attempt lets more pages load and the wanted tile get
        // bound; the lookup stays null until it appears, so waitFor retries.
        grid().scrollToPosition(grid().adapter!!.itemCount - 1)
        grid().all(TextView::class.java).firstOrNull { it.id == R.id.meetUpName && it.text == name }
            ?.rowIn(grid())
    }

    /** What a pull does: the layout shows its spinner and tells its listener. */
    private fun swipeToRefresh(layout: SwipeRefreshLayout) {
        // Calling the listener does not show the spinner, so it is set first, as a real pull
        // would; the caller then checks that the screen clears it.
        layout.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        settle()
    }

    /**
     * The shadow's list can still hold dismissed dialogs, so only those still showing are kept.
     */
    private fun shownDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /**
     * Matches the message text exactly and waits until such a dialog is open.
     */
    private fun dialogWith(message: String): AlertDialog =
        waitFor { shownDialogs().filterIsInstance<AlertDialog>().firstOrNull { shadowOf(it).message?.toString() == message } }

    /**
     * Settling after the click lets the click's effects run before the caller checks them.
     */
    private fun click(button: View) {
        button.performClick()
        settle()
    }

    /**
     * Null when the avatar is not a bitmap drawable; otherwise it gives the centre pixel, compared
     * against the placeholder's.
     */
    private fun avatarCentre(name: String) = (tile(name).findViewById<ImageView>(R.id.avatarPhoto).drawable as? BitmapDrawable)
        ?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }

    /** Registers a user straight on the replacement; returns its session token. */
    private fun signUp(email: String, gender: Int = 2): String {
        // Each value is URL-encoded as UTF-8 into a form body; "secret1" is the password the login
        // steps above use.
        val form = mapOf("country" to "FR", "email" to email, "password" to "secret1", "gender" to "$gender", "freeInscriptionCode" to "test")
            .entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
        // Posts the form directly to the server's sign-up endpoint, bypassing the app.
        val answer = (URL("${server.url}/api/signup_user").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.use { it.write(form.toByteArray()) }
            // Reading the response is what sends the request and waits for the answer.
            inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        }
        // Takes the first "userauth" value made of word characters; if none is found, the whole
        // reply becomes the failure message.
        return Regex("\"userauth\":\"(\\w+)\"").find(answer)?.groupValues?.get(1) ?: throw AssertionError(answer)
    }

    /**
     * Plain GET whose body is decoded as UTF-8; used to inspect server state directly.
     */
    private fun get(path: String): String = URL("${server.url}$path").openStream().use { it.readBytes().toString(Charsets.UTF_8) }
}
