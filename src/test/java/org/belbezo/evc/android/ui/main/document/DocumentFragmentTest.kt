/*
 * Drives the folder document screen under Robolectric through the shared MainScreensKit, which
 * each test starts in setUp and stops in tearDown. Each test logs in, launches the activity and
 * seeds documents with addDocument before opening the folder. It then reads the visible texts and
 * taps views by their label. openDefaultFolder goes home, opens "Uncategorized" and waits until
 * the seeded "Receipt" shows, so every caller must have added a document with that title first.
 */
package org.belbezo.evc.android.ui.main.document

import androidx.recyclerview.widget.RecyclerView
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.ui.main.MainActivity
import org.belbezo.evc.android.ui.main.MainScreensKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DocumentFragmentTest {
    private val kit = MainScreensKit()

    @Before
    fun setUp() = kit.start()

    @After
    fun tearDown() = kit.stop()

    private fun openDefaultFolder(activity: MainActivity) {
        kit.showHomeFolders(activity)
        kit.tap(activity, "Uncategorized")
        // Without a "Receipt" row this condition never holds, so a test that seeds other titles
        // cannot reuse this helper.
        kit.waitUntil { "Receipt" in kit.texts(kit.view(activity)) }
    }

    @Test
    fun theDefaultFolderListsItsLogsWithACountAndAHintDismissedForGood() {
        val activity = kit.loginAndLaunch()
        kit.addDocument("1", "Receipt")
        kit.addDocument("", "Note")
        openDefaultFolder(activity)
        val texts = kit.texts(kit.view(activity))
        assertTrue(texts.toString(), texts.containsAll(listOf("2 documentation logs", "Receipt", "Note")))

        // The hint is dismissed, the screen left and the folder reopened; the check below passes
        // only if the dismissal outlives this fragment's view.
        kit.tap(activity, "Got it")
        activity.onBackPressed()
        openDefaultFolder(activity)
        assertFalse(kit.texts(kit.view(activity)).contains("Got it"))
    }

    @Test
    fun theCreateCardOpensTheTypePicker() {
        val activity = kit.loginAndLaunch()
        kit.addDocument("1", "Receipt")
        openDefaultFolder(activity)
        kit.tap(activity, kit.app.getString(R.string.lb_add_document))
        kit.waitUntil { "Email" in kit.texts(kit.view(activity)) }
        assertEquals(R.id.dest_option_type, kit.destination(activity))
    }
}
