/*
 * Runs InformationShareViewModel against the ShareTestKit share server. encrypt sets an
 * Information that holds one stored media item and runs DecryptMediaLambda over the view model to
 * build the archive. It then reads the code from uploadResult. startShareProcess creates the share
 * and uploads the archive. The successful path opens the archive with the code and the manifest's
 * salt, then checks its entries, recipient and dialog state. The failure paths check that the
 * share stops, that a type 6 audit is written and that uiEvents emits a Progress step with the
 * default error message.
 */
package app.share.upload

import android.app.Application
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import app.api.ResourceApi
import app.api.ConfigApi
import app.common.encryptFile
import app.resource.repository.ResourceRepository
import app.share.ShareTestKit
import app.share.ShareTestKit.server
import app.share.upload.model.ShareDialogContent
import app.share.upload.model.UploadDataModel
import app.share.upload.model.UploadState
import android.os.Looper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.belbezo.evc.android.dev.R
import org.robolectric.Shadows.shadowOf
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.models.Information
import org.belbezo.evc.android.models.MediaItem
import org.belbezo.evc.android.models.UserData
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [ShareTestKit.SANDBOX])
class InformationShareViewModelTest {

    // EvcApp, the app of each test, starts Koin
    @After
    fun stopAppKoin() = stopKoin()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The user is set before the view model is built. The audits checked below are read for this
     * user.
     */
    private val user = UserData(pin = "1234", username = "ann").also { EvcApp.currentUser = it }
    private val userService = ShareTestKit.userService(app)
    private val viewModel = InformationShareViewModel(
        app, userService, ShareTestKit.shareApi(), ShareTestKit.uploadApi(),
        ResourceRepository(ResourceApi(ConfigApi { error("not fetched") }), Gson())
    )
    private val photo = "photo".toByteArray()
    /**
     * The media is written encrypted under its own fileName in filesDir. The archive is expected
     * to hold the plain bytes.
     */
    private val media = MediaItem(fileName = "stored-photo").also { item ->
        File(app.filesDir, item.fileName).outputStream().use { encryptFile(photo.inputStream(), item.fileName, it) }
    }

    private fun encrypt() = runBlocking {
        viewModel.information = Information("Work", "c1", "Broken lock", null, null, "10:00 AM", "Flat 2", "Reported", listOf(media))
        // A fresh UploadDataModel is set first, and the code is read back from it after the lambda
        // has run.
        viewModel.uploadResult.set(UploadDataModel())
        DecryptMediaLambda(viewModel).run()
        viewModel.uploadResult.get()!!.encryptedCode
    }

    @Test
    fun archiveHoldsTheChosenMediaAndOpensWithTheCode() = runBlocking {
        val code = encrypt()
        // Here the code is the third argument, after the recipient name, which is not the order
        // ShareUploadViewModel uses.
        viewModel.startShareProcess("Broken lock", "Bob", code, "bob@example.org")

        val shareId = server.shareIds().last()
        val manifest = ShareTestKit.manifest(shareId)
        val salt = String(Base64.decode(manifest.get("salt").asString, Base64.NO_WRAP))
        val entries = ShareTestKit.openArchive(server.archive(shareId)!!, code, salt)
        // The archive holds exactly the files that the manifest names.
        assertEquals(manifest.getAsJsonArray("zipMemberFileNames").map { it.asString }.toSet(), entries.keys)
        // The media entry is found by its .jpg suffix rather than by its stored name.
        assertArrayEquals(photo, entries.getValue(entries.keys.first { it.endsWith(".jpg") }))
        assertTrue(String(entries.getValue("metaData.json")).contains("Broken lock"))
        // The first recipient in the manifest carries the email given to startShareProcess.
        assertEquals("bob@example.org", manifest.getAsJsonArray("recipients")[0].asJsonObject.get("emailAddress").asString)
        // After success the dialog content is FileShared. In the refused case below it stays
        // FileEncrypted.
        assertTrue(viewModel.shareUrl.get() is ShareDialogContent.FileShared)
        assertEquals(listOf(5), userService.getAuditForUser(user, 1, 10).map { it.actionType })
    }

    @Test
    fun refusedShareStopsBeforeAnyUpload() = runBlocking {
        val code = encrypt()
        val before = server.shareIds()
        // The share creation request fails with 500, so no share id is recorded.
        server.failNext(500, "down")
        viewModel.startShareProcess("Broken lock", "Bob", code, "bob@example.org")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(before, server.shareIds())
        assertTrue(viewModel.shareUrl.get() is ShareDialogContent.FileEncrypted)
        assertEquals(listOf(6), userService.getAuditForUser(user, 1, 10).map { it.actionType })
        // uiEvents is a flow, and the wait is bounded at 5 seconds so that a missing event fails
        // the test instead of hanging it.
        val error = withTimeout(5000) { viewModel.uiEvents.first { it is UploadState.Progress } }
        assertEquals(R.string.err_msg_default, (error as UploadState.Progress).step)
    }

    @Test
    fun aFailedArchiveUploadStopsTheShare() = runBlocking {
        val code = encrypt()
        server.failAfter(1, 500, "down") // the share is created, its archive is refused
        viewModel.startShareProcess("Broken lock", "Bob", code, "bob@example.org")
        shadowOf(Looper.getMainLooper()).idle()

        // The share was created, but no manifest is stored for it after its archive upload fails.
        assertEquals(null, server.manifest(server.shareIds().last()))
        assertEquals(listOf(6), userService.getAuditForUser(user, 1, 10).map { it.actionType })
        val error = withTimeout(5000) { viewModel.uiEvents.first { it is UploadState.Progress } }
        assertEquals(R.string.err_msg_default, (error as UploadState.Progress).step)
    }
}
