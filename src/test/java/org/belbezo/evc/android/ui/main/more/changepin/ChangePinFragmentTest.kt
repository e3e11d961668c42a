/*
 * Covers changing the PIN from the More screen. A single screen takes the current PIN, then the
 * new PIN, then its confirmation, one submit per step. submit() types into the screen's current
 * view, presses next and idles, so each call moves one step or shows an error dialog. The tests
 * then check which PIN opens the account through the fixture's user store, and check the audit
 * entries the change leaves behind.
 */
package org.belbezo.evc.android.ui.main.more.changepin

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.ui.main.MainScreenFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Change PIN from More: current PIN, new PIN, confirmation. */
@RunWith(RobolectricTestRunner::class)
class ChangePinFragmentTest {
    private val f = MainScreenFixture()

    @Before
    fun setUp() {
        f.start()
    }

    @After
    fun tearDown() = f.stop()

    /**
     * The screen is looked up again on each call so the PIN is typed into whatever step is showing
     * now.
     */
    private fun submit(pin: String) {
        val screen = f.screen().requireView()
        f.typePin(screen, pin)
        screen.findViewById<View>(R.id.btn_next).performClick()
        f.idle()
    }

    private fun message() = f.dialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun aWrongPinIsRefusedThenTheNewPinAloneOpensTheAccount() {
        // A type 3 audit is logged first so the test can later check that existing audits survive
        // the PIN change.
        runBlocking { f.users().logAudit(f.user, 3, "Saved Doc") }
        f.open(R.id.dest_more)
        f.tapRow(R.id.more_recycler_view, "Change PIN")

        submit("0000")
        assertEquals(f.app.getString(R.string.err_msg_wrong_pin), message())
        f.dialog(DialogInterface.BUTTON_POSITIVE)
        // A failed attempt is logged as an audit of type 4 before the test goes on.
        f.waitFor { runBlocking { f.users().getAuditForUser(f.user, 1, 10) }.any { it.actionType == 4 } }

        submit("1234")
        submit("5678")
        submit("5678")
        // The success dialog appears asynchronously, so the test waits for it to be showing with
        // the expected message.
        f.waitFor { f.dialog().isShowing && message() == f.app.getString(R.string.dialog_msg_successful_pin_change) }
        f.dialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals(R.id.dest_more, f.activity.rootNavController.currentDestination?.id)

        // After the change, the old PIN no longer opens the account and the new one does.
        assertNull(runBlocking { f.users().getUserData("g1", "1234") })
        val changed = runBlocking { f.users().getUserData("g1", "5678") }
        assertNotNull(changed)
        val audits = runBlocking { f.users().getAuditForUser(changed!!, 1, 10) }
        // The earlier audit is still found under the changed account, with its title unchanged.
        assertEquals("Saved Doc", audits.single { it.actionType == 3 }.rawTitle)
        // Success comes before the earlier failure in this list, so the audits come back newest
        // first.
        assertEquals(
            listOf(f.app.getString(R.string.audit_action_pin_change_success), f.app.getString(R.string.audit_action_pin_change_failed)),
            audits.filter { it.actionType == 4 }.map { it.rawTitle }
        )
    }

    @Test
    fun aConfirmationThatDiffersIsRefusedAndThePinStays() {
        f.open(R.id.dest_more)
        f.tapRow(R.id.more_recycler_view, "Change PIN")
        submit("1234")
        submit("5678")
        submit("5679")
        // A confirmation that does not match the new PIN shows an error, and the stored PIN stays
        // 1234.
        assertEquals(f.app.getString(R.string.err_msg_pin_dont_match), message())
        assertNotNull(runBlocking { f.users().getUserData("g1", "1234") })
        assertNull(runBlocking { f.users().getUserData("g1", "5678") })
    }
}
