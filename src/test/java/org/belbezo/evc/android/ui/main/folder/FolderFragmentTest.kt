/*
 * Checks the Folders tab. Every folder is listed with its documentation count, and tapping a
 * folder's name, its icon or the New folder row each leads to a different destination. A folder
 * with one document is inserted directly through the kit's folder store, next to the default
 * Uncategorized folder, before the tab is opened.
 */
package org.belbezo.evc.android.ui.main.folder

import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.ui.main.MainScreensKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FolderFragmentTest {
    private val kit = MainScreensKit()

    @Before
    fun setUp() = kit.start()

    @After
    fun tearDown() = kit.stop()

    @Test
    fun allFoldersShowEachCountAndOpenTheFolderItsSheetOrANewOne() {
        val activity = kit.loginAndLaunch()
        val work = runBlocking { kit.folders.insertFolder("Work")!! }
        // One document in Work makes its label singular, "1 documentation log", while the empty
        // Uncategorized folder shows "0 documentation logs".
        kit.addDocument(work.id, "Letter")
        kit.tapBar(activity, "Folders")
        // Folder rows load asynchronously, so the test waits for Work to appear before reading all
        // texts.
        kit.waitUntil { "Work" in kit.texts(kit.view(activity)) }
        val texts = kit.texts(kit.view(activity))
        assertTrue(texts.toString(), texts.containsAll(listOf("New folder", "Uncategorized", "0 documentation logs", "Work", "1 documentation log")))

        kit.tap(activity, "Work")
        assertEquals(R.id.dest_document, kit.destination(activity))
        activity.onBackPressed()
        // Tapping the icon, not the name, opens the folder's action destination instead of its
        // documents.
        kit.tapIcon(activity, "Work")
        assertEquals(R.id.dest_action, kit.destination(activity))
        activity.onBackPressed()
        kit.tap(activity, "New folder")
        assertEquals(R.id.dest_create_folder, kit.destination(activity))
    }
}
