/*
 * Runs the app end to end on top of AppTest, inheriting its server, activity and helpers. Each
 * test reaches the chat list, a chat or a profile the way a user would, then drives it with
 * clicks, long clicks and dialog buttons. It checks both what the screens show and what the server
 * recorded: calls, seen messages, blacklist and reports. Loading and navigation happen
 * asynchronously, so every step waits with waitFor for the expected fragment or view state instead
 * of asserting at once. Rows and messages are read from the RecyclerViews' attached children, so
 * only items currently bound to views are seen.
 */
package com.synelin.weezchat

import android.Manifest
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.synelin.weezchat.presentation.main.page.chat.UserChatFragment
import com.synelin.weezchat.presentation.main.page.chatlist.ChatListFragment
import com.synelin.weezchat.presentation.main.page.userprofile.UserProfileFragment
import com.synelin.weezchat.presentation.main.page.userprofile.gallery.UserProfileGalleryFragment
import com.synelin.weezchat.presentation.main.page.webview.WebviewFragment
import java.io.File
import java.time.LocalDate
import java.time.Period
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 11-14: chat list, chat with its paywall, another user's profile and gallery, block / report / unblock. */
class ChatJobsTest : AppTest() {

    /**
     * The account on the receiving end of server messages and the one whose seen messages,
     * blacklist and reports are checked.
     */
    private val demo = "demo@example.com"
    private val camille = "camille@example.com"

    @Test
    fun chatListShowsConversationsOpensChatAndProfileAndRemovesOne() {
        // Sent before the list opens, so the Lucas row appears with this text as its last message
        // and an unread count of 1.
        server.sendMessage("lucas@example.com", demo, "Salut !")
        openChats()
        // Row texts come out as name, last message, unread count.
        assertEquals(listOf("Lucas", "Salut !", "1"), texts(row("Lucas")))
        assertEquals(listOf("Camille", "Fine, thanks. Coffee this week?", "1"), texts(row("Camille")))

        row("Camille").performClick()
        // Tapping the row opens the chat with id 1 passed as the user_id argument.
        assertEquals(1L, waitFor { screen() as? UserChatFragment }.arguments?.getLong("user_id"))
        activity.onBackPressed()
        waitFor { screen() as? ChatListFragment }
        // Tapping the avatar instead of the row opens the profile.
        row("Camille").findViewById<View>(R.id.chatPreviewAvatar).performClick()
        waitFor { screen() as? UserProfileFragment }
        activity.onBackPressed()
        waitFor { screen() as? ChatListFragment }

        // A long click opens the removal dialog; the row goes away only after the server call
        // returns, hence the wait for exactly one row.
        row("Camille").performLongClick()
        clickInDialog(R.id.removeChatConfirmButton)
        waitFor { rows().takeIf { it.size == 1 } }
        assertEquals("Lucas", texts(rows().single()).first())
        // Deleting a conversation removes its messages on the server, not only the row on screen.
        assertTrue(server.messagesSeen(demo, camille).isEmpty())
        assertTrue(server.calls.contains("DELETE /api/del_conversation"))
    }

    @Test
    fun unpaidChatShowsMessagesMarksReadAndOffersSubscriptionKeepingTheDraft() {
        openChatWithCamille()
        assertEquals("Camille", (view(R.id.chatHeaderName) as TextView).text.toString())
        // The conversation starts with three messages on the server.
        waitFor { messages().takeIf { it.size == 3 } }
        assertTrue(messages().containsAll(listOf("Hello Demo!", "Hi Camille, how are you?", "Fine, thanks. Coffee this week?")))
        // Opening the chat marks messages as seen: the wait ends when every pair's second field is
        // true.
        waitFor { server.messagesSeen(demo, camille).all { it.second }.takeIf { it } }

        // Demo has no subscription here, so sending leads to the subscribe page instead of posting
        // a message to the conversation.
        typeInto(view(R.id.chatMessageInputView), "Dinner on Friday?")
        click(R.id.chatMessageSendButton)
        assertEquals("${server.url}/web/subscribe", waitFor { screen() as? WebviewFragment }.url)
        activity.onBackPressed()
        waitFor { screen() as? UserChatFragment }
        // The typed text survives the trip to the webview and back.
        assertEquals("Dinner on Friday?", (view(R.id.chatMessageInputView) as EditText).text.toString())

        pictureInGallery()
        click(R.id.chatMessagePhotoButton)
        waitFor { screen() as? WebviewFragment }
        // Both the text and the photo attempts reach the server once each, yet the conversation
        // still holds only its three messages.
        assertEquals(2, server.calls.count { it == "POST /api/send_msg_to_user" })
        assertEquals(3, server.messagesSeen(demo, camille).size)
    }

    @Test
    fun paidChatSendsTextAndImageAndPollsReplies() {
        // Marked paid before opening the chat, so sends are stored.
        server.setPaid(demo, true)
        openChatWithCamille()
        typeInto(view(R.id.chatMessageInputView), "See you Friday")
        click(R.id.chatMessageSendButton)
        // An empty input field signals that the text was accepted.
        waitFor { (view(R.id.chatMessageInputView) as EditText).text.takeIf { it.isEmpty() } }
        pictureInGallery()
        click(R.id.chatMessagePhotoButton)
        // Five messages: the three already there plus the text and the image.
        waitFor { server.messagesSeen(demo, camille).takeIf { it.size == 5 } }
        server.sendMessage(camille, demo, "Perfect!")
        // The reply appears only after the chat's next poll, so this waits with waitLong.
        waitLong { messages().takeIf { it.containsAll(listOf("See you Friday", "Perfect!")) } }
        assertTrue(children(view(R.id.chatMessagesRecyclerView) as RecyclerView).any { it.findViewById<View>(R.id.chatMessageImage) != null })
        // Newest first: the reply, the image entry (first field "image"), then the text.
        assertEquals(listOf("Perfect!", "image", "See you Friday"), server.messagesSeen(demo, camille).take(3).map { it.first })
    }

    @Test
    fun profileShowsUserAndGalleryAndOpensChat() {
        openCamilleProfile()
        // Derived from the birth date at run time, so the expected age follows the current date.
        val age = Period.between(LocalDate.of(1996, 3, 14), LocalDate.now()).years
        assertEquals("Camille", text(R.id.userProfileName))
        assertEquals("$age ${activity.getString(R.string.user_year)}", text(R.id.userProfileAge))
        assertTrue(text(R.id.userProfileCity).contains("Paris"))
        assertTrue(text(R.id.userProfileDescription).contains("Coffee, books and long walks."))
        assertEquals(3, (view(R.id.userProfileHobbies) as RecyclerView).adapter!!.itemCount)

        click(R.id.userProfilePhoto)
        waitFor { screen() as? UserProfileGalleryFragment }
        val pager = view(R.id.userProfileGalleryViewPager) as ViewPager
        // Two photos: one step right reaches index 1, the last one, so the right arrow is hidden.
        assertEquals(2, pager.adapter!!.count)
        click(R.id.userProfileGalleryRight)
        assertEquals(1, pager.currentItem)
        assertFalse(view(R.id.userProfileGalleryRight).isShown)
        click(R.id.userProfileGalleryCloseButton)
        waitFor { screen() as? UserProfileFragment }

        click(R.id.userProfileChatButton)
        waitFor { screen() as? UserChatFragment }
        waitFor { messages().takeIf { it.size == 3 } }
    }

    @Test
    fun blockReportAndUnblockFromProfile() {
        openCamilleProfile()
        // Block path: block button, confirm, validate; it ends with id 1 in demo's blacklist, the
        // block toast and a disabled chat button.
        click(R.id.userProfileBlockButton)
        clickInDialog(R.id.blockUserConfirmButton)
        clickInDialog(R.id.confirmBlockUserValidateButton)
        waitFor { server.blacklist(demo).takeIf { it == setOf(1L) } }
        waitFor { texts().takeIf { it.contains(activity.getString(R.string.user_block_profile)) } }
        waitFor { view(R.id.userProfileChatButton).takeIf { !it.isEnabled } }

        // With the user blocked, the same button opens the unblock dialog.
        click(R.id.userProfileBlockButton)
        clickInDialog(R.id.unblockUserConfirmButton)
        waitFor { server.blacklist(demo).takeIf { it.isEmpty() } }
        waitFor { view(R.id.userProfileChatButton).takeIf { it.isEnabled } }

        // Report path: it records the report and also blacklists the user.
        click(R.id.userProfileBlockButton)
        clickInDialog(R.id.blockUserReportButton)
        clickInDialog(R.id.confirmReportUserValidateButton)
        waitFor { server.reported(demo).takeIf { it == listOf(1L) } }
        assertEquals(setOf(1L), server.blacklist(demo))
        waitFor { view(R.id.userProfileChatButton).takeIf { !it.isEnabled } }

        // Reaching the profile again through the chat list reloads it, and the disabled chat
        // button shows the block state comes from the server.
        activity.onBackPressed()
        click(R.id.navBarChats)
        waitFor { (screen() as? ChatListFragment)?.takeIf { rows().isNotEmpty() } }
        row("Camille").findViewById<View>(R.id.chatPreviewAvatar).performClick()
        waitFor { (screen() as? UserProfileFragment)?.takeIf { text(R.id.userProfileName).isNotEmpty() } }
        waitFor { view(R.id.userProfileChatButton).takeIf { !it.isEnabled } }
    }

    /**
     * Waits for at least one row, so callers can look rows up by name.
     */
    private fun openChats(): ChatListFragment {
        launchLoggedIn()
        click(R.id.navBarChats)
        return waitFor { (screen() as? ChatListFragment)?.takeIf { rows().isNotEmpty() } }
    }

    private fun openChatWithCamille() {
        openChats()
        row("Camille").performClick()
        waitFor { screen() as? UserChatFragment }
    }

    private fun openCamilleProfile() {
        launchLoggedIn()
        // The meet-up grid shown after login; its cards carry the user names.
        val grid = view(R.id.meetUpRecyclerView) as RecyclerView
        waitFor { children(grid).firstOrNull { texts(it).contains("Camille") } }.performClick()
        waitFor { (screen() as? UserProfileFragment)?.takeIf { text(R.id.userProfileName).isNotEmpty() } }
    }

    /**
     * Only attached children are covered, not every adapter item.
     */
    private fun children(list: RecyclerView): List<View> = (0 until list.childCount).map(list::getChildAt)

    /**
     * Requires a current fragment holding chatsRecyclerView.
     */
    private fun rows(): List<View> = children(screen()!!.requireView().findViewById(R.id.chatsRecyclerView))

    /**
     * A row is matched by its first text, which is the conversation name.
     */
    private fun row(name: String): View = waitFor { rows().firstOrNull { texts(it).firstOrNull() == name } }

    /**
     * Collects both sides' message bodies, skipping every other text view in a message item.
     */
    private fun messages(): List<String> = children(view(R.id.chatMessagesRecyclerView) as RecyclerView)
        .flatMap { it.all(TextView::class.java) }
        .filter { it.id == R.id.chatMessageBody || it.id == R.id.chatMessageBodyInterlocutor }
        .map { it.text.toString() }

    private fun text(id: Int) = (view(id) as TextView).text.toString()

    /**
     * Earlier dialogs stay in getShownDialogs, so this picks the last one still showing that has
     * the button, then settles so the click's effects run.
     */
    private fun clickInDialog(id: Int) {
        waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null } }
            .findViewById<View>(id).performClick()
        settle()
    }

    /** Puts an image where the picker stand-in takes it from, with the permissions the chat asks for granted. */
    private fun pictureInGallery() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        // mkdirs because the pictures directory may not exist yet.
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        // Writes a 16 by 16 JPEG as photo.jpg.
        File(dir, "photo.jpg").outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** Waits twice as long as waitFor: the chat polls every 5 s. */
    private fun <T : Any> waitLong(condition: () -> T?): T = runCatching { waitFor(condition) }.getOrElse { waitFor(condition) }
}
