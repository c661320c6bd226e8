/*
 * Drives the account screens end to end through the real activity set up by AppTest: each test
 * logs in, opens the account tab through openAccount, acts by clicks and typing, then checks both
 * the screen and the user record that me() reads back from the backend server. Every step that
 * depends on a network reply or a fragment transaction goes through waitFor, which pumps the main
 * looper until its condition yields a value, so nothing is assumed to be ready. The dialog helpers
 * only look at dialogs still showing, and the hobby and photo helpers read rows out of
 * RecyclerViews that may need scrolling or layout first.
 */
package com.synelin.weezchat

import android.Manifest
import android.app.Dialog
import android.graphics.Bitmap
import android.os.Environment
import android.text.InputType
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.textfield.TextInputLayout
import com.synelin.weezchat.data.storage.Storage
import com.synelin.weezchat.presentation.di.DI
import com.synelin.weezchat.presentation.main.page.city.CityAutocompleteFragment
import com.synelin.weezchat.presentation.main.page.login.LoginFragment
import com.synelin.weezchat.presentation.main.page.myaccount.MyAccountFragment
import com.synelin.weezchat.presentation.main.page.webview.WebviewFragment
import java.io.File
import java.net.URL
import org.joda.time.LocalDate
import org.joda.time.Years
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import toothpick.ScopeNode

/** Jobs 15-20: my account, edit profile, delete account, photos, hobbies, log out. */
class AccountJobsTest : AppTest() {

    @Test
    fun myAccountFillsProfilePhotosAndHobbiesTabs() {
        openAccount()
        assertEquals(0, pager().currentItem)
        assertEquals("Test account.", (view(R.id.aboutEdit) as TextInputLayout).editText!!.text.toString())
        // The expected age is computed from the birthdate rather than written as a number, so the
        // assertion holds on any run date.
        assertEquals(Years.yearsBetween(LocalDate(1990, 9, 17), LocalDate.now()).years.toString(), (view(R.id.ageText) as TextView).text)
        assertTrue(cityText().startsWith("Paris"))
        click(R.id.avatarImage)
        // Tapping the avatar switches the pager to its photos page, index 1, which is polled
        // because the switch is not immediate.
        waitFor { pager().currentItem.takeIf { it == 1 } }
        // The account starts with one photo; waitFor retries while the list has not laid out any
        // rows yet.
        assertEquals(1, waitFor { photoItems().size.takeIf { it > 0 } })
        click(R.id.hobbiesIcon)
        // Only hobby positions 0 and 3 start selected out of the 15 rows.
        assertEquals(listOf(0, 3), (0 until 15).filter { hobby(it).isActivated })
    }

    @Test
    fun editProfileSavesFieldsAndCityButNotInvalidEmail() {
        openAccount()
        // Typing "Ly" and picking the Lyon suggestion is what later makes the saved city id 69123.
        pickCity("Ly", "Lyon")
        typeInto((view(R.id.aboutEdit) as TextInputLayout).editText!!, "Hello there")
        typeInto(view(R.id.usernameEdit), "Dana")
        (view(R.id.ageSeekbar) as SeekBar).let { bar -> bar.progress = 30 - 18; shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar) }
        typeInto((view(R.id.passwordEdit) as TextInputLayout).editText!!.also(::assertTextPassword), "newpass1")
        typeInto((view(R.id.emailEdit) as TextInputLayout).editText!!, "dana@example")
        submitAndWaitFor(R.string.profile_updated)
        val me = me()
        // The email without a domain suffix is not saved while the other fields are, so the old
        // email is still stored.
        assertEquals(listOf("Dana", "Hello there", "newpass1", "demo@example.com"), listOf("nickname", "description", "password", "email").map { me[it].asText() })
        assertEquals(69123, me["city"]["id"].asInt())
        // take(10) keeps the yyyy-MM-dd part of the stored timestamp, which must be today minus 30
        // years.
        assertEquals(LocalDate.now().minusYears(30).toString(), me["birthdate"].asText().take(10))

        // A complete address is accepted on a second save, and a new PUT is awaited by
        // submitAndWaitFor.
        typeInto((view(R.id.emailEdit) as TextInputLayout).editText!!, "dana@example.com")
        submitAndWaitFor(R.string.profile_updated)
        assertEquals("dana@example.com", me()["email"].asText())
    }

    @Test
    fun deleteAccountShowsContactsRejectsWrongPasswordAndLogsOut() {
        openAccount()
        click(R.id.deleteButton)
        val contacts = waitFor { dialogWith(R.id.unsubscribeLink) }
        assertTrue(texts(contacts.window!!.decorView).joinToString().let { it.contains("+33 1 00 00 00 00") && it.contains("support-fr@example.com") })
        contacts.findViewById<View>(R.id.unsubscribeLink).performClick()
        val web = waitFor { screen() as? WebviewFragment }
        // The unsubscribe link opens a web page under the server's base url; lastLoadedUrl is
        // polled because the page loads after the fragment's view exists.
        assertEquals("${server.url}/web/unsubscribe", waitFor { shadowOf(web.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl })
        activity.onBackPressed()
        // Waiting for the delete button to be shown makes sure the account screen is back in front
        // before the next dialog is opened.
        waitFor { (screen() as? MyAccountFragment)?.view?.findViewById<View>(R.id.deleteButton)?.takeIf { it.isShown } }

        // A wrong password must bring up the bad-password dialog and leave the user on the server.
        confirmDelete("wrong1")
        waitFor { dialogWithText(activity.getString(R.string.bad_password)) }
        assertTrue(server.userId("demo@example.com") != null)
        confirmDelete("demo123")
        assertLoggedOut()
        assertNull(server.userId("demo@example.com"))
        // The right password logs out, removes the user and shows the delete call in the server's
        // call log.
        assertTrue("DELETE /api/remove_user_data" in server.calls)
    }

    @Test
    fun photosAddThroughPickerAndCropSetMainAndDelete() {
        // A 600x400 PNG is written into the public pictures directory so the picker has an image
        // to choose.
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "new.png").apply { parentFile!!.mkdirs() }
            .outputStream().use { Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Storage and camera permissions are granted up front so no permission prompt stands in
        // the way of the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        openAccount()
        click(R.id.photoIcon)
        waitFor { photoItems().size.takeIf { it == 1 } }
        click(R.id.centralButton)
        // The crop dialog is only taken once its image view has a drawable, that is, once the
        // picked image is loaded.
        val crop = waitFor { shownDialogs().firstOrNull { it.findViewById<ImageView>(R.id.cropView)?.drawable != null } }
        crop.findViewById<View>(R.id.confirmCropButton).performClick()
        waitFor { photoItems().size.takeIf { it == 2 } }
        // The second avatar id on the server is the newly added photo.
        val added = me()["avatars"].map { it["id"].asLong() }.also { assertEquals(2, it.size) }[1]

        photoItems()[1].findViewById<View>(R.id.avatarImage).performClick()
        // Tapping the new photo should make it the main avatar, polled on the server.
        waitFor { me()["avatar"]["id"].asLong().takeIf { it == added } }

        photoItems()[0].findViewById<View>(R.id.deleteButton).performClick()
        // Deleting the first, older photo goes through a confirmation dialog.
        waitFor { dialogWith(R.id.deletePhotoRoot) }.findViewById<View>(R.id.deleteConfirmButton).performClick()
        waitFor { photoItems().size.takeIf { it == 1 } }
        assertEquals(listOf(added), me()["avatars"].map { it["id"].asLong() })

        // confirmed before the picked image shows in the crop: nothing is added
        view(R.id.centralButton).performClick()
        // The crop dialog is read at once instead of through waitFor, and a single settle gives
        // any upload a chance to land before the list is checked.
        dialogWith(R.id.cropView)!!.findViewById<View>(R.id.confirmCropButton).performClick()
        settle()
        assertEquals(listOf(added), me()["avatars"].map { it["id"].asLong() })
    }

    @Test
    fun hobbiesToggleSaveAndStopAtLimit() {
        openAccount()
        click(R.id.hobbiesIcon)
        // Clicking 3 turns that preselected hobby off and 1 and 2 on, leaving positions 0, 1 and
        // 2, which the server reports as ids 1, 3 and 5.
        listOf(3, 1, 2).forEach { hobby(it).performClick() }
        submitAndWaitFor(R.string.profile_updated)
        assertEquals(listOf(1, 3, 5), me()["hobbies"].filter { it["selected"].asBoolean() }.map { it["id"].asInt() })

        (3..8).forEach { hobby(it).performClick() }
        hobby(9).performClick()
        waitFor { texts().contains(activity.getString(R.string.max_hobby_count_reached)).takeIf { it } }
        // The tenth pick is refused with the limit message and the selection stays at positions 0
        // to 8.
        assertEquals((0..8).toList(), (0 until 15).filter { hobby(it).isActivated })
    }

    @Test
    fun logoutFromAccountAndOnUnknownToken() {
        openAccount()
        click(R.id.logoutButton)
        assertLoggedOut()

        // Logging in again from the login screen the logout left.
        typeInto(view(R.id.textInputLogin), "demo@example.com")
        typeInto(view(R.id.textInputPassword), "demo123")
        click(R.id.buttonLogin)
        waitFor { activity.findViewById<View>(R.id.navBarAccount)?.takeIf { it.isShown } }
        // The stored token is replaced by one the server does not know, so opening the account
        // must fail and log out without any user action.
        DI.appScope.getInstance(Storage::class.java).userAuthPreference.save("unknown")
        click(R.id.navBarAccount)
        assertLoggedOut()
    }

    private fun openAccount() {
        launchLoggedIn()
        click(R.id.navBarAccount)
        // Waiting for the username "Demo" proves the profile data has loaded, not just the
        // fragment.
        waitFor { (screen() as? MyAccountFragment)?.takeIf { (view(R.id.usernameEdit) as EditText).text.toString() == "Demo" } }
    }

    private fun assertLoggedOut() {
        waitFor { screen() as? LoginFragment }
        assertTrue(DI.appScope.getInstance(Storage::class.java).isUserAuthDefault())
        // Toothpick's private childrenScopes map is read by reflection; no key starting with
        // SESSION:: may remain under the main scope, and the keys are shown on failure.
        val children = ScopeNode::class.java.getDeclaredField("childrenScopes").apply { isAccessible = true }.get(DI.mainScope) as Map<*, *>
        assertTrue(children.keys.toString(), children.keys.none { it.toString().startsWith("SESSION::") })
    }

    /** A masked text field: the keyboard shows for it. */
    private fun assertTextPassword(field: EditText) =
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, field.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION))

    /**
     * Goes through the contacts dialog's confirm button, then the password dialog, checking that
     * its field is masked.
     */
    private fun confirmDelete(password: String) {
        click(R.id.deleteButton)
        waitFor { dialogWith(R.id.unsubscribeLink) }.findViewById<View>(R.id.deleteConfirmButton).performClick()
        val confirm = waitFor { dialogWith(R.id.deleteConfirmPasswordEdit) }
        typeInto(confirm.findViewById<TextInputLayout>(R.id.deleteConfirmPasswordEdit).editText!!.also(::assertTextPassword), password)
        confirm.findViewById<View>(R.id.deleteConfirmOkButton).performClick()
        settle()
    }

    /** Presses the central button and waits for the call and the message banner it brings. */
    private fun submitAndWaitFor(message: Int) {
        // Counting earlier PUT calls first lets the wait detect a new one even when previous saves
        // are already logged.
        val updates = server.calls.count { it == "PUT /api/update_user" }
        click(R.id.centralButton)
        waitFor { server.calls.count { it == "PUT /api/update_user" }.takeIf { it > updates } }
        waitFor { texts().contains(activity.getString(message)).takeIf { it } }
    }

    private fun pickCity(query: String, pick: String) {
        (view(R.id.cityEdit) as TextInputLayout).editText!!.performClick()
        val search = waitFor { screen() as? CityAutocompleteFragment }
        typeInto(search.requireView().findViewById<TextInputLayout>(R.id.cityEdit).editText!!, query)
        val list = search.requireView().findViewById<RecyclerView>(R.id.suggestionRecycler)
        val row = waitFor { list.all(TextView::class.java).firstOrNull { it.text.startsWith(pick) } }
        // Walks up the parents from the matching text to the direct child of the list and clicks
        // that row rather than the inner text.
        generateSequence(row as View) { it.parent as? View }.first { it.parent === list }.performClick()
        waitFor { (screen() as? MyAccountFragment)?.takeIf { cityText().startsWith(pick) } }
    }

    private fun pager() = view(R.id.viewPager) as ViewPager

    private fun cityText() = (view(R.id.cityEdit) as TextInputLayout).editText!!.text.toString()

    /**
     * Children without a delete button are not counted as photos.
     */
    private fun photoItems(): List<View> = (view(R.id.photoRecycler) as RecyclerView).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.deleteButton) != null }
    }

    private fun hobby(position: Int): View {
        val list = view(R.id.hobbiesRecycler) as RecyclerView
        // A RecyclerView only binds rows near the visible area, so the row is scrolled to first
        // and its holder polled until layout creates it.
        list.scrollToPosition(position)
        return waitFor { list.findViewHolderForAdapterPosition(position)?.itemView }
    }

    /**
     * ShadowDialog keeps every dialog ever shown; dismissed ones are filtered out.
     */
    private fun shownDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /**
     * lastOrNull returns the most recently shown dialog that holds the view.
     */
    private fun dialogWith(id: Int): Dialog? = shownDialogs().lastOrNull { it.findViewById<View>(id) != null }

    private fun dialogWithText(text: String): Dialog? = shownDialogs().firstOrNull { texts(it.window!!.decorView).contains(text) }

    /** The logged-in user as the replacement holds it. */
    private fun me(): JsonNode {
        val token = DI.appScope.getInstance(Storage::class.java).userAuth()
        // Reads the user straight from the server with the current token, so checks see what was
        // stored rather than what the screen shows.
        return ObjectMapper().readTree(URL("${server.url}/api/get_user_data?userauth=$token").readText())["data"]
    }
}
