/*
 * Walks through creating a documentation entry and then editing it, checking what the injected
 * CollectionService stores after each save. The test picks the first documentation type, fills in
 * the title, the start date (through the date picker dialog) and the narrative, then saves. After
 * that it reopens the editor from the header, changes the title and saves again. stored() reloads
 * the collections on every call, so each waitUntil poll sees the latest saved data.
 */
package org.belbezo.evc.android.ui.main.documentation

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.collection.service.CollectionService
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.dev.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EditDocumentationFragmentTest {
    private val kit = DocsTestKit()

    @After
    fun stop() = kit.stop()

    /**
     * runBlocking keeps the suspend load synchronous, so this helper can be used inside waitUntil
     * conditions.
     */
    private fun stored() = runBlocking { GlobalContext.get().get<CollectionService>().loadCollections() }

    @Test
    fun aNewDocumentationIsCreatedWithItsDetailsThenEditedInPlace() {
        val activity = kit.start()
        kit.click(activity.findViewById(R.id.home_add_documentation_btn))
        kit.click(activity.findViewById(R.id.documentation_add_btn))
        val types = activity.findViewById<RecyclerView>(R.id.documentation_type_recycler_view)
        // The types list fills in asynchronously, so the test waits for at least one type before
        // laying out and clicking position 0.
        kit.waitUntil { (types.adapter?.itemCount ?: 0) > 0 }
        kit.layout(activity)
        kit.click(types.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(R.id.dest_edit_documentation, activity.rootNavController.currentDestination?.id)

        activity.findViewById<EditText>(R.id.collection_title_edit_text).setText("Threats by text")
        kit.click(activity.findViewById(R.id.collection_start_date_text))
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePicker months are zero-based: (2021, 2, 5) is 5 March 2021, which the header
            // shows as "05 March 2021".
            updateDate(2021, 2, 5)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        kit.idle()
        activity.findViewById<EditText>(R.id.collection_narrative_edit_text).setText("Messages every night")
        kit.click(activity.findViewById(R.id.collection_evidence_save_btn))
        // Polling until exactly one collection exists makes sure the asynchronous save finished
        // before the event is read.
        kit.waitUntil { stored().size == 1 }
        assertEquals(R.id.dest_documentation_collection, activity.rootNavController.currentDestination?.id)
        val event = stored()[0].events[0]
        assertEquals(listOf("Threats by text", "Messages every night", "05 March 2021"),
            listOf(event.title, event.narrative, activity.findViewById<TextView>(R.id.evidence_start_end_date).text.toString()))

        kit.click(activity.findViewById(R.id.header_edit_btn))
        activity.findViewById<EditText>(R.id.collection_title_edit_text).setText("Threats by phone")
        kit.click(activity.findViewById(R.id.collection_evidence_save_btn))
        // The wait confirms the title change reached storage; the size check below then shows it
        // updated the existing collection instead of adding a second one.
        kit.waitUntil { stored()[0].title == "Threats by phone" }
        assertEquals(1, stored().size)
        assertEquals(R.id.dest_documentation_collection, activity.rootNavController.currentDestination?.id)
    }
}
