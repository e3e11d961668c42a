/*
 * Tests the type and folder pickers. The first two tests open them by navigating straight to their
 * destinations; the third goes through an open log's form. Results come back as fragment results
 * on the activity's supportFragmentManager under the EVC request keys, caught by listeners that
 * fill a map the test waits on. With pickOption 2 a picker sends its result and returns home. With
 * pickOption 1 the folder picker leads on to the type picker or to creating a folder.
 */
package org.belbezo.evc.android.ui.main.create.type

import android.os.Bundle
import androidx.core.os.bundleOf
import app.evidence.type.OptionTypeFragmentArgs
import app.collection.service.CollectionService
import app.ui.binding.DocumentTypeContentBinding
import org.belbezo.evc.android.ui.main.create.collection.CreateCollectionFragment
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.EvidenceItemType
import org.belbezo.evc.android.ui.main.MainScreensKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The pickers as the document form opens them to change a log's type or folder. */
@RunWith(RobolectricTestRunner::class)
class OptionTypeFragmentTest {
    private val kit = MainScreensKit()

    @Before
    fun setUp() = kit.start()

    @After
    fun tearDown() = kit.stop()

    @Test
    fun thePickedTypeAndFolderComeBackToTheForm() {
        val activity = kit.loginAndLaunch()
        val work = runBlocking { kit.folders.insertFolder("Work")!! }
        val results = mutableMapOf<String, Bundle>()
        for (key in listOf("EVC:REQUEST_PICK_TYPE", "EVC:REQUEST_PICK_FOLDER")) {
            // The activity is the lifecycle owner, so the listeners stay active while it is
            // started; each stores its bundle under its request key.
            activity.supportFragmentManager.setFragmentResultListener(key, activity) { k, b -> results[k] = b }
        }

        // The third argument, 2, is the same pickOption the folder picker is given below, so this
        // picker returns its choice instead of leading on.
        activity.mainNavController.navigate(R.id.dest_option_type, OptionTypeFragmentArgs("Work", work.id, 2).toBundle())
        kit.tap(activity, "Email")
        kit.waitUntil { "EVC:REQUEST_PICK_TYPE" in results }
        // The picked type is sent in the bundle as an EvidenceItemType, not as text.
        val type = results["EVC:REQUEST_PICK_TYPE"]!!.get("EVC:RESULT_PICK_TYPE") as EvidenceItemType
        assertEquals("Email", type.title)
        // After a pick, the picker closes back to home, where it was opened from.
        assertEquals(R.id.dest_home, kit.destination(activity))

        activity.mainNavController.navigate(R.id.dest_folder_option, bundleOf("pickOption" to 2))
        kit.tap(activity, "Work")
        kit.waitUntil { "EVC:REQUEST_PICK_FOLDER" in results }
        assertEquals(work.id, results["EVC:REQUEST_PICK_FOLDER"]!!.getString("EVC:RESULT_FOLDER_ID"))
        assertEquals(R.id.dest_home, kit.destination(activity))
    }

    @Test
    fun forANewLogTheFolderPickerLeadsToTheTypePickerOrANewFolder() {
        val activity = kit.loginAndLaunch()
        activity.mainNavController.navigate(R.id.dest_folder_option, bundleOf("pickOption" to 1))
        kit.tap(activity, "Uncategorized")
        kit.waitUntil { "Email" in kit.texts(kit.view(activity)) }
        assertEquals(R.id.dest_option_type, kit.destination(activity))

        // Back leaves the type picker, and the folder picker is opened again so the second path
        // starts the same way as the first.
        activity.onBackPressed()
        activity.mainNavController.navigate(R.id.dest_folder_option, bundleOf("pickOption" to 1))
        kit.tap(activity, "Create new folder")
        kit.waitUntil { kit.destination(activity) == R.id.dest_create_folder }
    }

    @Test
    fun anOpenLogTakesTheFolderAndTypePickedFromItsForm() {
        val activity = kit.loginAndLaunch()
        val work = runBlocking { kit.folders.insertFolder("Work")!! }
        kit.addDocument("1", "Receipt", java.util.Date())
        kit.showHomeFolders(activity)
        kit.tap(activity, "Uncategorized")
        kit.tap(activity, "Receipt")
        kit.waitUntil { kit.destination(activity) == R.id.dest_create_collection }
        // The cast fails the test if the form is not built on DocumentTypeContentBinding.
        val form = (kit.screen(activity) as CreateCollectionFragment).binding as DocumentTypeContentBinding

        // The subtitle label opens the folder picker and the action button opens the type picker;
        // the form shows each choice while it stays open.
        form.subtitleLabel.performClick()
        kit.tap(activity, "Work")
        kit.waitUntil { form.subtitleLabel.text.toString() == "Work" }
        form.actionButton.performClick()
        kit.tap(activity, "Text message")
        kit.waitUntil { form.titleText.text.endsWith("Text message") }
        assertEquals(R.id.dest_create_collection, kit.destination(activity))

        form.saveButton.performClick()
        val service = kit.get<CollectionService>()
        // single() fails if saving made a second log instead of updating this one. The test waits
        // until that log has moved to the Work folder.
        kit.waitUntil { runBlocking { service.loadCollections() }.single().folderId == work.id }
        assertEquals("Text message", runBlocking { service.loadCollections() }.single().eventType)
    }
}
