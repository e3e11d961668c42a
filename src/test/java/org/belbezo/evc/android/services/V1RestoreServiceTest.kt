/*
 * Rebuilds the first version's Drive layout on the local Drive stub and runs V1RestoreService over
 * it. The layout is two folders under root, with three files in "DocuSAFE-Files". The service is
 * started like a foreground service, and the test waits until the service stops itself. The test
 * then reads the user's collections, the copied local file, the media store listing and the audit
 * trail to confirm that the restore left its traces in each of them.
 */
package org.belbezo.evc.android.services

import app.collection.service.CollectionService
import com.google.api.client.http.ByteArrayContent
import com.google.api.services.drive.model.File as DriveFile
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.worker.BackupTestEnv
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.DriveServer

/** Recover older files: the first version's Drive folders come back as a "Recovered Files" document. */
@RunWith(RobolectricTestRunner::class)
class V1RestoreServiceTest {

    private val env = BackupTestEnv()

    @Before
    fun setUp() = env.start()

    @After
    fun tearDown() = env.stop()

    /**
     * This is a blocking Drive call, so callers run it on Dispatchers.IO; it returns the new
     * folder's id.
     */
    private fun driveFolder(name: String) =
        env.drive.drive.files().create(DriveFile().setName(name).setMimeType(DriveServer.FOLDER).setParents(listOf("root"))).execute().id

    @Test
    fun olderFilesComeBackAsARecoveredFilesDocumentInTheDefaultFolder() = runBlocking {
        val user = env.users.createUser("ann@example.invalid", "1234")!!
        EvcApp.currentUser = user
        // The block's last expression is the id of "DocuSAFE-Files"; "DocuSAFE-Data" is created
        // but left empty.
        val files = withContext(Dispatchers.IO) {
            driveFolder("DocuSAFE-Data")
            driveFolder("DocuSAFE-Files")
        }
        withContext(Dispatchers.IO) {
            for (name in listOf("photo.jpg", "clip.mp4", "preview_clip.mp4")) {
                // Each file's content is its own name, which is what the readText check further
                // down relies on.
                env.drive.drive.files().create(DriveFile().setName(name).setParents(listOf(files)), ByteArrayContent(null, name.toByteArray())).execute()
            }
        }

        // The service runs on other threads after onStartCommand, so its only sign at this point
        // is the foreground notification.
        val service = Robolectric.buildService(V1RestoreService::class.java).create().startCommand(0, 1).get()
        assertTrue(shadowOf(service).lastForegroundNotification != null)
        env.awaitUntil { shadowOf(service).isStoppedBySelf }

        // storeUserData must run before loadCollections so that the collections are read for this
        // user.
        val collections = CollectionService(env.db.collectionDao(), env.prefs, Gson()).apply { storeUserData(env.app, user) }.loadCollections()
        val recovered = collections.single()
        assertEquals("Recovered Files", recovered.title)
        assertEquals("1", recovered.folderId)
        val media = recovered.events.single().media!!
        // preview_clip.mp4 is not a media entry of its own but the preview of clip.mp4; photo.jpg
        // has no preview, so its preview name is "".
        assertEquals(listOf("photo.jpg" to "", "clip.mp4" to "preview_clip.mp4"), media.map { it.fileName to it.previewFileName })
        assertEquals("clip.mp4", File(env.app.filesDir, "clip.mp4").readText())
        // backed up into this device's media store as they came
        assertEquals(3, env.drive.fileList(env.mediaStore(), null, null).size)
        assertTrue(env.users.getAuditForUser(user, 1, 10).any { it.actionType == 3 })
    }
}
