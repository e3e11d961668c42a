/*
 * Tests the create-folder sheet opened from the home list, checking the saved folder names through
 * FolderDao. "Create and close" saves the typed name and returns home. "Create folder" with no
 * name saves "Untitled" and goes on to the type picker. Closing saves nothing, and the default
 * "Uncategorized" folder is there from the start.
 */
package org.belbezo.evc.android.ui.main.create.folder

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.ui.main.MainActivity
import org.belbezo.evc.android.ui.main.MainScreensKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CreateFolderFragmentTest {
    private val kit = MainScreensKit()

    @Before
    fun setUp() = kit.start()

    @After
    fun tearDown() = kit.stop()

    private fun openSheet(activity: MainActivity) {
        // The "Create new folder" entry only comes into view once the list is scrolled to its
        // folders.
        kit.showHomeFolders(activity)
        kit.tap(activity, "Create new folder")
    }

    /**
     * Sorted so the assertions do not depend on the order in which the DAO returns folders.
     */
    private fun folderNames() = runBlocking { kit.folders.getAllFolders() }.map { it.folderName }.sorted()

    @Test
    fun aNamedFolderIsSavedTheSheetClosesAndHomeShowsIt() {
        val activity = kit.loginAndLaunch()
        openSheet(activity)
        kit.view(activity).findViewById<EditText>(R.id.lb_create_folder_name).setText("Work")
        kit.tap(activity, "Create and close")
        kit.waitUntil { kit.destination(activity) == R.id.dest_home }

        kit.showHomeFolders(activity)
        kit.waitUntil { "Work" in kit.texts(kit.view(activity)) }
        assertEquals(listOf("Uncategorized", "Work"), folderNames())
    }

    @Test
    fun withoutANameTheDefaultIsSavedAndTheTypePickerFollows() {
        val activity = kit.loginAndLaunch()
        openSheet(activity)
        kit.tap(activity, "Create folder")
        kit.waitUntil { kit.destination(activity) == R.id.dest_option_type }
        assertEquals(listOf("Uncategorized", "Untitled"), folderNames())
    }

    @Test
    fun closeSavesNothingAndLearnMoreExplainsFolders() {
        val activity = kit.loginAndLaunch()
        openSheet(activity)
        kit.view(activity).findViewById<android.view.View>(R.id.lb_create_folder_info).performClick()
        // The info link shows a dialog, which is dismissed before the sheet's close button is
        // clicked.
        kit.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        kit.view(activity).findViewById<android.view.View>(R.id.lb_create_folder_close).performClick()
        kit.waitUntil { kit.destination(activity) == R.id.dest_home }
        // Only the default folder is left, so neither the info link nor close saved a folder.
        assertEquals(listOf("Uncategorized"), folderNames())
    }
}
