/*
 * Runs the document-sharing flows through MainActivity under Robolectric and checks what actually
 * reaches the share server. start() logs in and writes one encrypted photo file into the app's
 * files directory. It then saves a collection holding that photo, so each test begins with one
 * stored document. Each test reaches a share screen, fills in a recipient and taps through to
 * sending. sentCode() then pulls the six-digit unlock code out of the chooser intent, and
 * archive() opens the server's newest share with that code, so passing assertions show the code
 * and the uploaded archive belong together.
 */
package org.belbezo.evc.android.ui.main.share_new

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.collection.service.CollectionService
import app.collection.service.UserService
import app.common.encryptFile
import app.share.ShareTestKit
import java.io.File
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.Collection
import org.belbezo.evc.android.models.Event
import org.belbezo.evc.android.models.MediaItem
import org.belbezo.evc.android.ui.main.MainActivity
import org.belbezo.evc.android.ui.main.MainScreensKit
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Sharing a document, from MainActivity against the share replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [ShareTestKit.SANDBOX])
class ShareJobsTest {
    private val kit = MainScreensKit()
    /**
     * The server object comes from ShareTestKit; archive() and the audit check both take its last
     * share id as the share made by the running test.
     */
    private val server = ShareTestKit.server
    private lateinit var activity: MainActivity
    private lateinit var document: Collection

    @Before
    fun start() {
        kit.start()
        activity = kit.loginAndLaunch()
        // The media item only names a file; the next line creates that file so the share path has
        // real bytes to pack.
        val photo = MediaItem(fileName = "stored-photo")
        // The file holds the encrypted form of the bytes of "photo", while the archive assertions
        // compare against the plain bytes, so the share path must decrypt what it packs.
        File(kit.app.filesDir, photo.fileName).outputStream().use { encryptFile("photo".byteInputStream(), photo.fileName, it) }
        // The service gets the logged-in user before the save; the !! relies on loginAndLaunch
        // having set EvcApp.currentUser.
        val collections = kit.get<CollectionService>().apply { storeUserData(kit.app, EvcApp.currentUser!!) }
        val event = Event(title = "Broken lock", media = listOf(photo), location = "Flat 2")
        // The saved copy is kept because its collectionId is what the action sheet is opened with;
        // a null save fails setup through the !!.
        document = runBlocking { collections.saveCollection(Collection(events = mutableListOf(event), eventType = "Captured photo", title = "Broken lock", folderId = "1"))!! }
    }

    @After
    fun stop() = kit.stop()

    private fun tap(text: Int) = kit.tap(activity, kit.app.getString(text))

    /** The input of the screen on top whose hint is [hint]. */
    private fun field(hint: Int): EditText {
        // Depth-first search from the top screen's root view, returning the first EditText whose
        // hint matches; it yields null when none matches, and the !! below then fails the test.
        fun walk(v: View): EditText? = if (v is EditText && v.hint == kit.app.getString(hint)) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        return walk(kit.view(activity))!!
    }

    private fun click(id: Int) {
        // The comparison with true makes a view that is not there yet (null) count as not ready,
        // so the wait also covers screens still being built.
        kit.waitUntil { kit.view(activity).findViewById<View>(id)?.let { it.isShown && it.isEnabled } == true }
        kit.view(activity).findViewById<View>(id).performClick()
        // Idling after the click lets any navigation or work it started settle before the next
        // step looks at the screen.
        kit.idle()
    }

    /** The code offered through the share chooser, which the archive must open with. */
    private fun sentCode(): String {
        // The recorded intent is consumed here, so a second call would return the next started
        // activity, not this one.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent; the code is inside that inner intent's text.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // Takes the first run of six digits, so a text such as "code 482913" yields "482913".
        return Regex("\\d{6}").find(text)!!.value
    }

    private fun archive(code: String): Map<String, ByteArray> {
        val shareId = server.shareIds().last()
        // The archive is opened with both the unlock code and the salt ShareTestKit derives from
        // the share id.
        return ShareTestKit.openArchive(server.archive(shareId)!!, code, ShareTestKit.salt(shareId))
    }

    @Test
    fun sharesADocumentFromTheActionSheet() {
        // Going straight to the action sheet skips the list screens; the arguments tie the sheet
        // to the document saved in start().
        activity.rootNavController.navigate(R.id.dest_action, bundleOf("title" to "Broken lock", "iconName" to "img_text_message", "actionId" to document.collectionId, "actionType" to 2))
        tap(R.string.action_content_share_document)
        assertEquals(R.id.dest_share_field, kit.destination(activity))
        field(R.string.lb_description_hint).setText("The lock was forced")
        // Tapping the start-date field opens a date picker; its confirm button is pressed once the
        // dialog shows, which accepts the picker's preselected date.
        field(R.string.lb_start_date_hint).performClick()
        kit.waitUntil { (kit.screen(activity).childFragmentManager.findFragmentByTag("date_picker") as? DialogFragment)?.dialog?.isShowing == true }
        (kit.screen(activity).childFragmentManager.findFragmentByTag("date_picker") as DialogFragment).dialog!!
            .findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        tap(R.string.lb_next)
        tap(R.string.lb_continue)
        assertEquals(R.id.dest_upload, kit.destination(activity))
        field(R.string.lb_recipient_name_hint).setText("Bob")
        field(R.string.lb_recipient_email_hint).setText("bob@example.org")
        tap(R.string.share_upload_content_encrypt_documentation)
        tap(R.string.share_upload_content_share_with_recipient)
        tap(R.string.share_upload_content_send_unlock_code)

        // The code is read first because the archive cannot be opened without it.
        val code = sentCode()
        val entries = archive(code)
        // The description typed on the share-field screen must end up in the archive's
        // metaData.json.
        assertTrue(String(entries.getValue("metaData.json")).contains("The lock was forced"))
        // The first key ending in .jpg is taken as the photo entry, and its contents must equal
        // the plain photo bytes.
        assertArrayEquals("photo".toByteArray(), entries.getValue(entries.keys.first { it.endsWith(".jpg") }))
        val recipient = ShareTestKit.manifest(server.shareIds().last()).getAsJsonArray("recipients")[0].asJsonObject
        assertEquals(listOf("Bob", "bob@example.org"), listOf(recipient["name"].asString, recipient["emailAddress"].asString))
        // The audit keeps the share's address and the code (SendShareTask's order: title, name, code, e-mail)
        val audit = runBlocking { kit.get<UserService>().getAuditForUser(EvcApp.currentUser!!, 1, 10) }.single { it.actionType == 5 }
        // The audited address is the server's base URL, then "s/", then the share id.
        assertEquals(listOf(server.baseUrl() + "s/" + server.shareIds().last(), code), listOf(audit.shareUrl, audit.passphrase))
        assertEquals("Broken lock shared with Bob", audit.rawTitle)
    }

    /** The document form saves the edit, then the same sheets; a document may have no start date. */
    @Test
    fun sharesADocumentWithNoStartDateFromTheDocumentForm() {
        kit.showHomeFolders(activity)
        kit.tap(activity, "Uncategorized")
        kit.tap(activity, "Broken lock")
        kit.waitUntil { kit.destination(activity) == R.id.dest_create_collection }
        // The location is edited before sharing; finding "Flat 3" on the confirmation screen shows
        // the form saved the edit before the share flow read the document.
        field(R.string.lb_location_hint).setText("Flat 3")
        tap(R.string.btn_share)
        kit.waitUntil { kit.destination(activity) == R.id.dest_share_field }
        // The start date is left untouched here, yet Next still has to lead to the confirmation
        // screen.
        tap(R.string.lb_next)
        kit.waitUntil { kit.destination(activity) == R.id.dest_share_confirmation }
        assertTrue("Flat 3" in kit.texts(kit.view(activity)))
        tap(R.string.lb_continue)
        assertEquals(R.id.dest_upload, kit.destination(activity))
    }

    @Test
    fun sharesACollectionFromTheCollectionScreen() {
        activity.rootNavController.navigate(R.id.dest_documentation)
        kit.tap(activity, "Broken lock")
        kit.waitUntil { kit.destination(activity) == R.id.dest_documentation_collection }
        // Turns on selection mode, selects the one photo, then presses share for the selection.
        click(R.id.evidence_share_select_container)
        click(R.id.media_thumbnail_image)
        click(R.id.documentation_collection_share_btn)
        kit.waitUntil { kit.destination(activity) == R.id.dest_share }
        kit.view(activity).findViewById<EditText>(R.id.share_name_input).setText("Bob")
        kit.view(activity).findViewById<EditText>(R.id.share_email_input).setText("bob@example.org")
        // The same button is pressed three times: the first press waits for a six-character code
        // on screen, the second waits for the button to read the send-code label, and the third
        // sends the code.
        click(R.id.share_action_btn)
        val code = kit.view(activity).findViewById<TextView>(R.id.share_unlock_code)
        kit.waitUntil { code.text.length == 6 }
        click(R.id.share_action_btn)
        kit.waitUntil { kit.view(activity).findViewById<TextView>(R.id.share_action_btn).text == kit.app.getString(R.string.btn_send_code) }
        click(R.id.share_action_btn)

        // The code shown on screen must be the one offered through the chooser.
        assertEquals(code.text.toString(), sentCode())
        // values.single() requires the archive to hold exactly one entry, and that entry must be
        // the photo's plain bytes.
        assertArrayEquals("photo".toByteArray(), archive(code.text.toString()).values.single())
    }
}
