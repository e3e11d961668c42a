/*
 * Tests the More screen: which rows it lists and what each row does, log out, account deletion
 * with a PIN check, the recover row, and the lock after time in the background. Every test shares
 * one MainScreenFixture, created once per test instance and started and stopped around each test.
 * The rows() and message() helpers read the visible list and the current dialog text. pass() and
 * awayFor() simulate time in the background by moving the app's background timestamp backwards
 * instead of waiting on the real clock.
 */
package org.belbezo.evc.android.ui.main.more

import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import app.drive.GoogleDriveServiceProvider
import app.settings.more.resources.ResourceAdapter
import org.belbezo.evc.android.models.resource.ResourceItem
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.services.drive.model.File as DriveFile
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.services.V1RestoreService
import org.belbezo.evc.android.ui.landing.LoginActivity
import org.belbezo.evc.android.ui.main.MainScreenFixture
import org.belbezo.evc.android.ui.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.DriveServer

/** More: its rows and what each does; log out; delete account; the recover row. */
@RunWith(RobolectricTestRunner::class)
class MoreFragmentTest {
    /**
     * A MainScreenFixture shared by all tests in this class.
     */
    private val f = MainScreenFixture()

    @Before
    fun setUp() {
        f.start()
    }

    @After
    fun tearDown() = f.stop()

    private fun rows(): List<String> {
        val list = f.activity.findViewById<RecyclerView>(R.id.more_recycler_view)
        // Waiting for the Change PIN row makes sure the adapter is filled; that row is part of the
        // listed rows checked below.
        f.waitFor { f.rowOf(list, "Change PIN") != null }
        // Rows that are not ResourceItem, such as headers, fall back to toString, so the expected
        // list also covers those entries.
        return (list.adapter as ResourceAdapter).items.map { if (it is ResourceItem) it.title else it.toString() }
    }

    private fun message() = f.dialog().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun listsItsRowsAndEachRowDoesItsJob() {
        f.open(R.id.dest_more)
        assertEquals(listOf("Account", "Change PIN", "Log out", "Delete account", "About", "Privacy policy", "Terms of use"), rows())

        f.tapRow(R.id.more_recycler_view, "Privacy policy")
        val page = f.nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://www.evc.invalid/privacy", page.getStringExtra("DocuSAFE:WebViewUrl"))

        f.tapRow(R.id.more_recycler_view, "Delete account")
        assertEquals(f.app.getString(R.string.msg_body_delete_account), message())
        // Each confirmation is closed with its negative button, so neither deletion nor logout
        // goes ahead.
        f.dialog(DialogInterface.BUTTON_NEGATIVE)
        f.tapRow(R.id.more_recycler_view, "Log out")
        assertEquals(f.app.getString(R.string.msg_body_logout), message())
        f.dialog(DialogInterface.BUTTON_NEGATIVE)
        // The web page start was already read above, so a null here means neither cancelled dialog
        // started an activity.
        assertNull(f.nextStarted())

        f.tapRow(R.id.more_recycler_view, "Change PIN")
        assertEquals(R.id.dest_change_pin, f.activity.rootNavController.currentDestination?.id)
    }

    @Test
    fun olderDriveFoldersBringTheRecoverRowWhichStartsTheRecovery() {
        val drive = GoogleDriveServiceProvider.INSTANCE.getService(f.app).drive
        // Folders with these two names at the Drive root are what make the recover row appear, so
        // they are created on the stub Drive server before the screen opens.
        for (name in listOf("DocuSAFE-Files", "DocuSAFE-Data")) {
            drive.files().create(DriveFile().setName(name).setMimeType(DriveServer.FOLDER).setParents(listOf("root"))).execute()
        }
        f.open(R.id.dest_more)
        f.waitFor { "Recover files" in rows() }

        f.tapRow(R.id.more_recycler_view, "Recover files")
        assertEquals(f.app.getString(R.string.msg_body_restore_documents), message())
        f.dialog(DialogInterface.BUTTON_POSITIVE)
        // Confirming the restore starts a background service instead of an activity, so the app's
        // started services are checked.
        assertEquals(V1RestoreService::class.java.name, shadowOf(f.app).nextStartedService.component!!.className)
    }

    @Test
    fun logOutReturnsToLoginSignedOut() {
        f.open(R.id.dest_more)
        f.tapRow(R.id.more_recycler_view, "Log out")
        f.dialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals(LoginActivity::class.java.name, f.nextStarted()!!.component!!.className)
        assertTrue(f.activity.isFinishing)
        // Logout signs the user out of Google and clears the current user in memory.
        assertNull(GoogleSignIn.getLastSignedInAccount(f.app))
        assertNull(EvcApp.currentUser)
        // the account itself stays: the PIN still opens it
        assertTrue(runBlocking { f.users().getUserData("g1", "1234") } != null)
    }

    @Test
    fun deleteAccountAfterThePinWipesTheDeviceAndTheDriveStore() {
        f.open(R.id.dest_more)
        f.tapRow(R.id.more_recycler_view, "Delete account")
        f.dialog(DialogInterface.BUTTON_POSITIVE)
        val pinDialog = f.screen().childFragmentManager.findFragmentByTag("DocuSAFE:DeleteDialog")!!
        // The PIN dialog is a child of the More screen, so its view is typed into directly.
        f.typePin(pinDialog.requireView(), "1234")
        pinDialog.requireView().findViewById<android.view.View>(R.id.btn_delete).performClick()

        f.waitFor { f.activity.isFinishing }
        assertEquals(LoginActivity::class.java.name, f.nextStarted()!!.component!!.className)
        val prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(f.app)
        // After deletion only these two preference keys remain.
        assertEquals(setOf("DocuSAFE:V2Upgrade", "DocuSAFE:DeleteAccount"), prefs.all.keys)
        assertTrue(runBlocking { f.users().getAudits(10) }.isEmpty())
        assertNull(GoogleSignIn.getLastSignedInAccount(f.app))
        // A Google account is signed in again and the cached Drive service is cleared, so
        // getService builds a new client and the check below really queries Drive.
        GoogleSignIn.setLocalAccount(com.google.android.gms.auth.api.signin.GoogleSignInAccount("g1", "ann@example.invalid", "Ann"), true)
        GoogleDriveServiceProvider.cachedService = null
        // nothing of this device is left on Drive: a new look finds no store
        assertTrue(runBlocking { GoogleDriveServiceProvider.INSTANCE.getService(f.app).storeGet() }.isEmpty())
        // Deleting the account also turns the app lock off.
        assertFalse(EvcApp.lockEnabled)
    }

    @Test
    fun aWrongPinInTheDeleteDialogDeletesNothing() {
        f.open(R.id.dest_more)
        f.tapRow(R.id.more_recycler_view, "Delete account")
        f.dialog(DialogInterface.BUTTON_POSITIVE)
        val pinDialog = f.screen().childFragmentManager.findFragmentByTag("DocuSAFE:DeleteDialog")!!
        f.typePin(pinDialog.requireView(), "0000")
        pinDialog.requireView().findViewById<android.view.View>(R.id.btn_delete).performClick()
        f.idle()

        // A wrong PIN shows an error dialog and returns before any deletion, so the user data and
        // the Drive store are both still there.
        assertEquals(f.app.getString(R.string.err_msg_wrong_pin), message())
        assertFalse(f.activity.isFinishing)
        assertTrue(runBlocking { f.users().getUserData("g1", "1234") } != null)
        assertTrue(runBlocking { GoogleDriveServiceProvider.INSTANCE.getService(f.app).storeGet() }.isNotEmpty())
    }

    /** [minutes] pass (the app reads the wall clock): its background stamp, if it holds one, grows older. */
    private fun pass(minutes: Int) {
        // A stamp of 0 means the app is not in the background, so nothing is moved. For example,
        // pass(6) moves a stamp 360000 ms into the past.
        if (EvcApp.backgroundedAt != 0L) EvcApp.backgroundedAt -= minutes * 60_000L
    }

    /** The app goes to the background: EvcApp's process observer stamps the moment; [minutes] pass; it comes back. */
    private fun awayFor(minutes: Int) {
        // Stopping the activity lets the process lifecycle observer record the background time.
        f.controller.pause().stop()
        // Idling the main looper for one second lets the observer's posted callbacks run before
        // the stamp is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The stamp must be within the last minute of the real clock, so that pass() ages it from
        // a known starting point.
        assertTrue(System.currentTimeMillis() - EvcApp.backgroundedAt in 0..60_000)
        pass(minutes)
        // Restarting and resuming the activity is the return to the foreground that checks how
        // long the app was away.
        f.controller.restart().resume()
        f.idle()
    }

    @Test
    fun moreThanFiveMinutesInTheBackgroundLocksTheApp() {
        // Four minutes away is under the limit: no login screen starts and the activity stays
        // open.
        awayFor(4)
        assertNull(f.nextStarted())
        assertFalse(f.activity.isFinishing)

        // Six minutes away crosses the limit, which sits somewhere between four and six minutes,
        // so the app sends the user to login and finishes.
        awayFor(6)
        assertEquals(LoginActivity::class.java.name, f.nextStarted()!!.component!!.className)
        assertTrue(f.activity.isFinishing)
    }

    @Test
    fun theLockCountsFromTheLastTimeInTheBackground() {
        awayFor(4)
        // the user stays on for two minutes, then turns the device
        pass(2)
        f.controller.recreate()
        f.idle()
        // No login start after the recreate shows that the time spent in the foreground does not
        // count toward the lock.
        assertNull(f.nextStarted())
    }
}
