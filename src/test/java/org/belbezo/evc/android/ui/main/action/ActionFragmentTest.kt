/*
 * Tests the options sheet of folder and log cards on the main screens. Each test logs in through
 * MainScreensKit, seeds folders and logs directly through FolderDao and addDocument, then taps by
 * visible text and checks the destination and the database. A delete takes two taps on the same
 * label, the second on the confirmation.
 */
package org.belbezo.evc.android.ui.main.action

import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.ui.main.MainActivity
import org.belbezo.evc.android.ui.main.MainScreensKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActionFragmentTest {
    private val kit = MainScreensKit()

    @Before
    fun setUp() = kit.start()

    @After
    fun tearDown() = kit.stop()

    /**
     * Opens the Folders tab, taps the card's options icon, and waits for "Share folder", which
     * both folder sheets here show.
     */
    private fun folderSheet(activity: MainActivity, name: String) {
        kit.tapBar(activity, "Folders")
        kit.tapIcon(activity, name)
        kit.waitUntil { "Share folder" in kit.texts(kit.view(activity)) }
    }

    @Test
    fun aFolderIsDeletedInTwoStepsAndLeavesTheGrid() {
        val activity = kit.loginAndLaunch()
        // insertFolder's result is nullable; !! fails the test if no folder comes back.
        val work = runBlocking { kit.folders.insertFolder("Work")!! }
        kit.addDocument(work.id, "Letter")
        folderSheet(activity, "Work")

        kit.tap(activity, "Delete folder")
        kit.waitUntil { "Delete this Folder?" in kit.texts(kit.view(activity)) }
        kit.tap(activity, "Delete folder")
        kit.waitUntil { kit.destination(activity) == R.id.dest_folder }
        kit.waitUntil { "Work" !in kit.texts(kit.view(activity)) }
        // The folder has left the grid and is also gone from the database.
        assertNull(runBlocking { kit.folders.findFolderById(work.id) })
    }

    @Test
    fun theDefaultFolderOffersShareButNoDeleteAndShareOpensItsLogs() {
        val activity = kit.loginAndLaunch()
        folderSheet(activity, "Uncategorized")
        // The default folder, created by the app, offers no delete.
        assertFalse(kit.texts(kit.view(activity)).contains("Delete folder"))

        kit.tap(activity, "Share folder")
        kit.waitUntil { kit.destination(activity) == R.id.dest_document }
    }

    @Test
    fun aLogIsDeletedFromItsFolderInTwoStepsAndAnotherIsShared() {
        val activity = kit.loginAndLaunch()
        // Folder id "1" is the folder listed as Uncategorized, which the test opens to find these
        // logs.
        kit.addDocument("1", "Receipt")
        kit.addDocument("1", "Note")
        kit.showHomeFolders(activity)
        kit.tap(activity, "Uncategorized")
        kit.tapIcon(activity, "Receipt")
        kit.tap(activity, "Delete documentation log")
        kit.tap(activity, "Delete documentation log")
        kit.waitUntil { kit.destination(activity) == R.id.dest_document && "Receipt" !in kit.texts(kit.view(activity)) }
        val texts = kit.texts(kit.view(activity))
        // Only the count line and "Note" are kept; after the delete the count reads 1 and
        // "Receipt" is gone. The full text list is the failure message.
        assertEquals(texts.toString(), listOf("1 documentation logs", "Note"), texts.filter { it.startsWith("1 doc") || it == "Note" })

        kit.tapIcon(activity, "Note")
        kit.tap(activity, "Share documentation log")
        kit.waitUntil { kit.destination(activity) == R.id.dest_share_field }
    }
}
