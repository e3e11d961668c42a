/*
 * Drives the documentation list from the home screen and checks its ordering, filter bar and
 * thumbnails. The helper save() writes an encrypted photo into app storage and then stores a
 * one-event collection through the injected CollectionService. The test opens the list while it is
 * still empty, then adds two collections and reopens it, because the list only shows the new data
 * once it is opened again. It then picks a sort filter, checks the rows and the saved preference,
 * and folds the filter bar by simulating a drag. Finally it reopens the list to confirm the chosen
 * order survives.
 */
package org.belbezo.evc.android.ui.main.documentation

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.collection.service.CollectionService
import app.common.encryptFile
import app.core.PreferencesStore
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.Collection
import org.belbezo.evc.android.models.Event
import org.belbezo.evc.android.models.MediaItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DocumentationFragmentTest {
    /**
     * One kit per test instance, so start() and stop() bracket each test's activity and dependency
     * setup.
     */
    private val kit = DocsTestKit()

    @After
    fun stop() = kit.stop()

    /** Saves a collection whose first photo is an encrypted image in app storage. */
    private fun save(title: String, start: Long) = runBlocking {
        // The photo's fileName doubles as the on-disk name, so the thumbnail loader can find the
        // file written on the next lines.
        val photo = MediaItem(fileExtension = ".jpg")
        // A 4x4 bitmap compressed to PNG gives a real, decodable image, which lets shownBitmap
        // later succeed.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(kit.app.filesDir, photo.fileName).outputStream().use { encryptFile(png.toByteArray().inputStream(), photo.fileName, it) }
        // User data is stored before saving so the collection belongs to the kit's user.
        val service = GlobalContext.get().get<CollectionService>().apply { storeUserData(kit.app, kit.user) }
        // folderId "1" is the folder the home screen creates by default and names Uncategorized.
        service.saveCollection(Collection(events = mutableListOf(Event(title = title, startDate = Date(start), media = listOf(photo))),
            eventType = "Photo", title = title, folderId = "1"))
    }

    @Test
    fun theListShowsCollectionsInTheChosenOrderAndItsFilterHidesOnScroll() {
        val activity = kit.start()
        kit.click(activity.findViewById(R.id.home_add_documentation_btn))
        assertEquals(R.id.dest_documentation, activity.rootNavController.currentDestination?.id)
        // Waiting for the empty view proves the list finished loading with no data before any
        // collection exists.
        kit.waitUntil { activity.findViewById<View>(R.id.documentation_empty_view).visibility == View.VISIBLE }

        // Alpha gets the later start date but is saved first, so the default order (last updated
        // first) and title order disagree, and the assertions can tell them apart.
        save("Alpha", 2_000_000L)
        save("Bravo", 1_000_000L) // updated last: first in the default order
        // Going back and reopening makes the fragment load the two new collections.
        activity.onBackPressed()
        kit.idle()
        kit.click(activity.findViewById(R.id.home_add_documentation_btn))
        kit.waitUntil { activity.findViewById<View>(R.id.documentation_empty_view).visibility == View.GONE }
        shadowOf(activity).clickMenuItem(R.id.menu_filter)
        val filters = activity.findViewById<RecyclerView>(R.id.documentation_filter_container)
        assertEquals(View.VISIBLE, filters.visibility)
        kit.layout(activity)
        // The test relies on the fourth filter row (adapter position 3) being the title A to Z
        // sort.
        kit.click(filters.findViewHolderForAdapterPosition(3)!!.itemView) // "Title A - Z"
        val list = activity.findViewById<RecyclerView>(R.id.documentation_recycler_view)
        kit.waitUntil { list.adapter!!.itemCount == 2 }
        kit.layout(activity)
        val rows = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("Alpha", "Bravo"), rows.map { it.findViewById<TextView>(R.id.collection_title_text).text.toString() })
        // The expected date text uses the same pattern and the same millis as the row, so it
        // matches whatever the default time zone is.
        assertEquals(Date(2_000_000L).let { java.text.SimpleDateFormat("dd MMMM yyyy", java.util.Locale.US).format(it) },
            rows[0].findViewById<TextView>(R.id.collection_date_text).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.documentation_empty_view).visibility)
        // The choice is persisted in the shared preferences store, which is what makes the final
        // reopen keep the order.
        assertEquals("Title A - Z", PreferencesStore.sharedInstance!!.filterType)
        kit.waitUntil { kit.shownBitmap(rows[0].findViewById(R.id.media_thumbnail_image)) }

        // Dragging the list folds the filter bar away.
        RecyclerView::class.java.getDeclaredMethod("setScrollState", Int::class.java).apply { isAccessible = true }
            .invoke(list, RecyclerView.SCROLL_STATE_DRAGGING)
        kit.idle()
        assertEquals(View.GONE, filters.visibility)

        // The chosen filter is remembered when the list is opened again.
        activity.onBackPressed()
        kit.idle()
        kit.click(activity.findViewById(R.id.home_add_documentation_btn))
        val again = activity.findViewById<RecyclerView>(R.id.documentation_recycler_view)
        kit.waitUntil { again.adapter!!.itemCount == 2 }
        kit.layout(activity)
        // Alpha first again means title order was restored from the saved preference rather than
        // the default order, which would put Bravo first.
        assertEquals("Alpha", again.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.collection_title_text).text.toString())
    }
}
