/*
 * Exercises the home screen after login: the greeting and date, the home folders, the slider
 * cards, the map and emergency buttons, and a folder made in the Folders tab. Each test logs in
 * and launches through MainScreensKit, which start() and stop() set up and tear down around every
 * test. Folder checks call showHomeFolders first and then wait, because the folder list fills in
 * asynchronously.
 */
package org.belbezo.evc.android.ui.main.home_new

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.ui.main.MainScreensKit
import org.belbezo.evc.android.ui.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class HomeNewFragmentTest {
    private val kit = MainScreensKit()

    @Before
    fun setUp() = kit.start()

    @After
    fun tearDown() = kit.stop()

    @Test
    fun homeGreetsByFirstNameShowsTheLastActivityDayAndMakesTheDefaultFolder() {
        // The home screen greets by the first word of this full name, which is why the assertion
        // below looks for that word alone.
        val activity = kit.loginAndLaunch("Ann Lee")
        kit.showHomeFolders(activity)
        kit.waitUntil { "Uncategorized" in kit.texts(kit.view(activity)) }

        val texts = kit.texts(kit.view(activity))
        // The last activity is the account creation that happened just now, so today's date in
        // MM/dd/yyyy format is expected.
        assertTrue(texts.toString(), texts.containsAll(listOf("Ann", SimpleDateFormat("MM/dd/yyyy").format(Date()), "Your folders", "Create new folder")))
        // Logging in is enough to create the default folder; it gets id "1" and the name
        // Uncategorized.
        assertEquals("Uncategorized", runBlocking { kit.folders.findFolderById("1") }!!.folderName)
    }

    @Test
    fun homeCardsAndIconsOpenTheirScreens() {
        val activity = kit.loginAndLaunch()
        // the first card of the bundled home slides
        val card = kit.get<app.resource.repository.ResourceRepository>().loadBundledResources(kit.app)!!.newResource.sliderResourceList.first()
        kit.tap(activity, card.title)
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // The tapped card's action string is passed to the web view activity as its URL extra.
        assertEquals(card.action, page.getStringExtra("DocuSAFE:WebViewUrl"))

        activity.findViewById<android.view.View>(R.id.lb_home_icon).performClick()
        kit.idle()
        // The map sheet is added to the screen's parent fragment manager under this tag, so it is
        // looked up there and not in the child manager.
        val sheet = kit.screen(activity).parentFragmentManager.findFragmentByTag("DocuSAFE:MapBottomSheet")!!
        kit.waitUntil { "Find support near you" in kit.texts(sheet.requireView()) }
        (sheet as androidx.fragment.app.DialogFragment).dismiss()
        kit.idle()

        kit.showHomeFolders(activity)
        kit.tap(activity, "Uncategorized")
        assertEquals(R.id.dest_document, kit.destination(activity))
        activity.onBackPressed()
        kit.idle()
        kit.showHomeFolders(activity)
        kit.tap(activity, "Create new folder")
        assertEquals(R.id.dest_create_folder, kit.destination(activity))
        activity.onBackPressed()
        kit.idle()
        activity.findViewById<android.view.View>(R.id.btn_emergency_call).performClick()
        // The emergency button navigates asynchronously, so the test waits for the destination
        // instead of asserting at once.
        kit.waitUntil { kit.destination(activity) == R.id.dest_activity }
    }

    @Test
    fun homeShowsAFolderMadeInTheFoldersTab() {
        val activity = kit.loginAndLaunch()
        kit.showHomeFolders(activity)
        kit.tapBar(activity, "Folders")
        kit.tap(activity, "New folder")
        kit.view(activity).findViewById<android.widget.EditText>(R.id.lb_create_folder_name).setText("Work")
        kit.tap(activity, "Create and close")
        // Both conditions are needed: creating the folder returns to the Folders tab, and its row
        // appears only after the new data loads.
        kit.waitUntil { kit.destination(activity) == R.id.dest_folder && "Work" in kit.texts(kit.view(activity)) }

        kit.tapBar(activity, "Home")
        kit.showHomeFolders(activity)
        // Reaching Home through the bottom bar must reload its folders, so the new folder shows
        // there too.
        kit.waitUntil { "Work" in kit.texts(kit.view(activity)) }
    }
}
