/*
 * Tests the Resources screen: the list of resources, rows that open a web page or the in-app
 * tutorial, and stepping through the tutorial to its close. Rows are tapped through the fixture. A
 * web page row starts a web view activity, while the tutorial row navigates within the same
 * activity. The tutorial test moves through every page with the next button, then reopens the
 * tutorial and closes it with its close button.
 */
package org.belbezo.evc.android.ui.main.resource

import android.os.Looper
import android.widget.TextView
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import app.ui.resource.ResourceAdapter
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.resource.ResourceItem
import org.belbezo.evc.android.ui.main.MainScreenFixture
import org.belbezo.evc.android.ui.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Resources: the list; a row opens its web page or the tutorial, whose pages lead to its close. */
@RunWith(RobolectricTestRunner::class)
class ResourceFragmentTest {
    private val f = MainScreenFixture()

    @Before
    fun setUp() {
        f.start()
    }

    @After
    fun tearDown() = f.stop()

    @Test
    fun listsTheResourcesAndEachRowOpensItsPage() {
        f.open(R.id.dest_resource)
        val list = f.activity.findViewById<RecyclerView>(R.id.rv_resource)
        // The list fills in asynchronously, so the test waits until it has at least one item
        // before reading its titles.
        f.waitFor { list.adapter!!.itemCount > 0 }
        // Rows that are not ResourceItem fall back to toString, so the expected list covers every
        // entry in order.
        assertEquals(
            listOf("Getting started", "How to use the app", "Documenting abuse", "Get help", "Find support near you", "Keeping your device safe"),
            (list.adapter as ResourceAdapter).items.map { if (it is ResourceItem) it.title else it.toString() }
        )

        f.tapRow(R.id.rv_resource, "Documenting abuse")
        val page = f.nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // A web page row passes its URL to the web view activity as a string extra.
        assertEquals("https://www.evc.invalid/documenting-abuse", page.getStringExtra("DocuSAFE:WebViewUrl"))

        f.tapRow(R.id.rv_resource, "How to use the app")
        // This row opens the tutorial inside the app instead of starting a web page.
        assertEquals(R.id.dest_tutorial, f.activity.rootNavController.currentDestination?.id)
    }

    @Test
    fun theTutorialGoesPageByPageAndCloses() {
        f.open(R.id.dest_resource)
        f.tapRow(R.id.rv_resource, "How to use the app")
        val pages = f.activity.findViewById<RecyclerView>(R.id.onboarding_recycler_view)
        val next = f.activity.findViewById<TextView>(R.id.onboarding_next)
        // The tutorial has five pages, and the button starts as the next-step label.
        assertEquals(5, pages.adapter!!.itemCount)
        assertEquals(f.app.getString(R.string.btn_next_step), next.text.toString())

        // Next goes a page at a time; on the last page it becomes "got it"
        val pager = pages.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
        // Four presses of next move from page 0 to page 4, the last of the five pages.
        for (page in 1..4) {
            next.performClick()
            // Each press scrolls the pager smoothly, so three seconds of main looper time let the
            // scroll settle before the visible page is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            // After press n, the first fully visible page is n; for example, the second press
            // shows page 2.
            assertEquals(page, pager.findFirstCompletelyVisibleItemPosition())
        }
        // On the last page the button changes to its got it label, and pressing it leaves the
        // tutorial.
        assertEquals(f.app.getString(R.string.btn_got_it_thanks), next.text.toString())
        next.performClick()
        f.idle()
        assertEquals(R.id.dest_resource, f.activity.rootNavController.currentDestination?.id)

        f.tapRow(R.id.rv_resource, "How to use the app")
        // The close button leaves from the first page as well, returning to the resource list.
        f.activity.findViewById<android.view.View>(R.id.onboarding_close).performClick()
        f.idle()
        assertEquals(R.id.dest_resource, f.activity.rootNavController.currentDestination?.id)
    }
}
