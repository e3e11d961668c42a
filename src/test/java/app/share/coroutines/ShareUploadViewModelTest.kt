/*
 * Runs ShareUploadViewModel against the ShareTestKit share server, inside the sandbox that kit
 * sets up. encrypt zips a photo into an archive and returns the code that messageEvent carries.
 * startShareProcess then creates the share on the server and uploads the archive. The tests read
 * the server's record back: the manifest's salt and the code open the archive. The user's audits
 * show type 5 after a completed share and type 6 after either failure.
 */
package app.share.coroutines

import android.app.Application
import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import app.share.ShareTestKit
import app.share.ShareTestKit.server
import java.io.File
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.models.Event
import org.belbezo.evc.android.models.UserData
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [ShareTestKit.SANDBOX])
class ShareUploadViewModelTest {

    // EvcApp, the app of each test, starts Koin
    @After
    fun stopAppKoin() = stopKoin()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The user is set as the field is built, before the view model exists. The audits checked
     * below are read for this user.
     */
    private val user = UserData(pin = "1234", username = "ann").also { EvcApp.currentUser = it }
    private val userService = ShareTestKit.userService(app)
    private val viewModel = ShareUploadViewModel(app, userService, ShareTestKit.shareApi(), ShareTestKit.uploadApi())
    /**
     * A small file in the cache directory; its name and bytes must come back out of the archive.
     */
    private val photo = File(app.cacheDir, "JPEG_1.jpg").apply { writeText("photo") }

    private fun encrypt(): String = runBlocking {
        viewModel.zipFiles(Event(title = "Broken lock"), listOf(photo), true)
        shadowOf(Looper.getMainLooper()).idle()
        // getContentIfNotHandled hands the code out once, and the !! fails the test if no code was
        // posted.
        viewModel.messageEvent.value!!.getContentIfNotHandled()!!
    }

    @Test
    fun archiveHoldsTheChosenFilesAndOpensWithTheCode() = runBlocking {
        val code = encrypt()
        viewModel.startShareProcess("Work", code, "Bob", "bob@example.org")
        // The share work posts back to the main thread, so the looper is idled before the events
        // are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(viewModel.successEvent.value!!.getContentIfNotHandled()!!)
        // last() is taken as the share created by the call above.
        val shareId = server.shareIds().last()
        // The manifest stores the salt Base64-encoded, so it is decoded before the archive is
        // opened.
        val salt = String(Base64.decode(ShareTestKit.manifest(shareId).get("salt").asString, Base64.NO_WRAP))
        val entries = ShareTestKit.openArchive(server.archive(shareId)!!, code, salt)
        // The archive holds the chosen photo plus a metaData.json entry.
        assertEquals(setOf("JPEG_1.jpg", "metaData.json"), entries.keys)
        assertArrayEquals("photo".toByteArray(), entries["JPEG_1.jpg"])
        // The working folder named after shareId is gone from filesDir once the share completes.
        assertFalse(File(app.filesDir, viewModel.shareId!!).exists())
        assertEquals(listOf(5), userService.getAuditForUser(user, 1, 10).map { it.actionType })
    }

    @Test
    fun refusedShareStopsBeforeAnyUpload() = runBlocking {
        val code = encrypt()
        val before = server.shareIds()
        // The share creation request is the one that fails with 403, so no share id is added and
        // nothing is uploaded.
        server.failNext(403, "Forbidden")
        viewModel.startShareProcess("Work", code, "Bob", "bob@example.org")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(before, server.shareIds())
        // successEvent carries false when the share does not complete.
        assertFalse(viewModel.successEvent.value!!.getContentIfNotHandled()!!)
        assertEquals(listOf(6), userService.getAuditForUser(user, 1, 10).map { it.actionType })
    }

    @Test
    fun aFailedArchiveUploadStopsTheShare() = runBlocking {
        val code = encrypt()
        server.failAfter(1, 500, "down") // the share is created, its archive is refused
        viewModel.startShareProcess("Work", code, "Bob", "bob@example.org")
        shadowOf(Looper.getMainLooper()).idle()

        // The share was created, but no manifest is stored for it.
        assertEquals(null, server.manifest(server.shareIds().last()))
        assertFalse(viewModel.successEvent.value!!.getContentIfNotHandled()!!)
        assertEquals(listOf(6), userService.getAuditForUser(user, 1, 10).map { it.actionType })
    }
}
