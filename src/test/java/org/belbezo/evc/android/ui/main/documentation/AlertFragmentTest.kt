/*
 * Opens the alert bottom sheet directly through its navigation destination, passing a title,
 * message and sub-message as arguments. It then reads the TextViews that are direct children of
 * the sheet's root view, which must be the three texts followed by the close label, in that order.
 * Tapping the last of them has to bring navigation back to home.
 */
package org.belbezo.evc.android.ui.main.documentation

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import org.belbezo.evc.android.dev.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlertFragmentTest {
    private val kit = DocsTestKit()

    @After
    fun stop() = kit.stop()

    @Test
    fun theAlertShowsItsThreeTextsAndCloses() {
        val activity = kit.start()
        // Nothing in the app opens the alert: it is reached by its destination.
        activity.rootNavController.navigate(R.id.dest_alert,
            bundleOf("title" to "Backup", "message" to "Your files are safe", "subMessage" to "Last backup today"))
        kit.idle()
        // single() fails the test if the nav host holds no AlertFragment or more than one.
        val sheet = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<org.belbezo.evc.android.ui.main.alert.AlertFragment>().single()
            .requireView() as ViewGroup
        val texts = (0 until sheet.childCount).map { sheet.getChildAt(it) }.filterIsInstance<TextView>()
        assertEquals(listOf("Backup", "Your files are safe", "Last backup today", activity.getString(R.string.lb_close)),
            texts.map { it.text.toString() })

        kit.click(texts.last())
        assertEquals(R.id.dest_home, activity.rootNavController.currentDestination?.id)
    }
}
