/*
 * Drives the welcome screen's Google sign-in under Robolectric and checks what follows it.
 * openWelcome walks a new user from splash past onboarding, and signIn answers the sign-in
 * activity request with a chosen result code. otherDeviceStore seeds the account's Drive with a
 * store whose uploaded zip holds another device's database. Tests then assert the destination,
 * preferences, the number of Drive stores and the queued "DocuSAFE:MediaRestore" work.
 * otherDeviceStore must run before openWelcome: it ends by clearing all preferences, and
 * openWelcome then sets the local account again with false.
 */
package org.belbezo.evc.android.ui.landing.welcome

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.room.Room
import app.collection.service.UserService
import app.databinding.ViewIds
import app.drive.GoogleDriveServiceProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.gson.Gson
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.data.EvcDatabase
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.ui.landing.LandingTestKit
import org.belbezo.evc.android.ui.landing.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Google sign-in on the welcome screen, then the Drive store lookup and choice. */
@RunWith(RobolectricTestRunner::class)
class WelcomeFragmentTest {

    private val kit = LandingTestKit()

    @Before
    fun setUp() = kit.start()

    @After
    fun tearDown() = kit.stop()

    /** A new user: splash, onboarding closed, welcome with its sign-in button ready. */
    private fun openWelcome(): LoginActivity {
        // Set before launch, and again after otherDeviceStore has set it with true, so the welcome
        // screen always starts from this account state.
        GoogleSignIn.setLocalAccount(kit.account, false)
        val activity = kit.launch()
        kit.click(activity, ViewIds.splash_continue)
        kit.click(activity, ViewIds.onboarding_close)
        // Clicking before the button has its listener would do nothing, so the test waits for the
        // listener to be attached.
        kit.waitUntil { activity.findViewById<View>(ViewIds.welcome_sign_in)?.hasOnClickListeners() == true }
        return activity
    }

    private fun signIn(activity: LoginActivity, resultCode: Int = Activity.RESULT_OK) {
        kit.click(activity, ViewIds.welcome_sign_in)
        // The click starts an activity for result. Its intent is taken from the shadow and
        // answered with resultCode and an empty Intent, and idle lets the screen handle that
        // answer.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, resultCode, Intent())
        kit.idle()
    }

    /** This account's Drive as another device left it: a store whose backup holds a user. */
    private fun otherDeviceStore() {
        // A database file of its own, named "old-device", so the app's database is left alone.
        val old = Room.databaseBuilder(kit.app, EvcDatabase::class.java, "old-device").build()
        runBlocking { UserService(Gson(), old.auditDao(), old.userDao(), kit.prefs).createUser("g1", "1234") }
        // Closed before its file is read, so the written user is in the bytes that are zipped.
        old.close()
        val zip = File(kit.app.cacheDir, "DB_old.zip")
        ZipOutputStream(zip.outputStream()).use {
            // The entry takes the app's database_name, so the zip holds the database under the
            // name the app itself uses.
            it.putNextEntry(ZipEntry(kit.app.getString(R.string.database_name)))
            it.write(kit.app.getDatabasePath("old-device").readBytes())
        }
        GoogleSignIn.setLocalAccount(kit.account, true)
        val drive = GoogleDriveServiceProvider.INSTANCE.getService(kit.app)
        runBlocking {
            drive.storeCreateDevice()
            // dataStoreId is read after storeCreateDevice; if it was not stored, the test fails
            // here on !!.
            drive.uploadNewFile(zip, kit.prefs.dataStoreId!!)
        }
        // Only the Drive store remains from this setup; with preferences cleared, commit being
        // synchronous, the app starts as a new user.
        kit.prefs.preferences.edit().clear().commit()
    }

    private fun restoreDialog(): AlertDialog {
        // The latest dialog may not yet be an AlertDialog that is showing, so the test waits until
        // it is.
        kit.waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun signInWithNoStoreYetMakesOneAndOpensLogin() {
        val activity = openWelcome()
        signIn(activity)
        kit.waitUntil { kit.destination(activity) == R.id.dest_login }
        assertEquals("Ann", kit.prefs.preferences.getString("DocuSAFE:UserName", null))
        // Exactly one store exists on Drive: the one made for this sign-in.
        assertEquals(1, runBlocking { GoogleDriveServiceProvider.INSTANCE.getService(kit.app).storeGet() }.size)
    }

    @Test
    fun restoreBringsTheDatabaseBackAndQueuesTheMediaRestore() {
        otherDeviceStore()
        val activity = openWelcome()
        signIn(activity)
        val dialog = restoreDialog()
        // One entry, the single store that otherDeviceStore created.
        assertEquals(1, dialog.listView.adapter.count)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The test waits for the login button as well as the destination, because the button's
        // visibility is checked only once it is shown.
        kit.waitUntil { kit.destination(activity) == R.id.dest_login && activity.findViewById<View>(ViewIds.login_button)?.visibility == View.VISIBLE }
        // the restored database holds the user: the screen logs in rather than creating one
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds.create_btn_container).visibility)
        // One entry under the unique work name means the media restore was queued once.
        assertEquals(1, kit.workManager.getWorkInfosForUniqueWork("DocuSAFE:MediaRestore").get().size)
    }

    @Test
    fun cancellingTheRestoreMakesANewStore() {
        otherDeviceStore()
        val activity = openWelcome()
        signIn(activity)
        restoreDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        kit.waitUntil { kit.destination(activity) == R.id.dest_login }
        // Two stores: the other device's, left in place, and the new one made after the cancel.
        assertEquals(2, runBlocking { GoogleDriveServiceProvider.INSTANCE.getService(kit.app).storeGet() }.size)
        assertTrue(kit.workManager.getWorkInfosForUniqueWork("DocuSAFE:MediaRestore").get().isEmpty())
    }

    @Test
    fun failedSignInSaysSoAndCancelledSignInStays() {
        val activity = openWelcome()
        signIn(activity, Activity.RESULT_CANCELED)
        // A cancelled sign-in shows no dialog; RESULT_FIRST_USER, handled as a failure, shows the
        // default error message under the app name. In both cases the screen stays on welcome.
        assertNull(kit.lastDialog())
        assertEquals(R.id.dest_welcome, kit.destination(activity))
        signIn(activity, Activity.RESULT_FIRST_USER)
        assertEquals(activity.getString(R.string.app_name) to activity.getString(R.string.err_msg_default), kit.lastDialog())
        assertEquals(R.id.dest_welcome, kit.destination(activity))
    }

    @Test
    fun explainLinkOpensTheWebPage() {
        val activity = openWelcome()
        kit.click(activity, ViewIds.explain_sign_in)
        val url = kit.openedWebPage(activity)
        // The url is the assertion message, so a failure shows what was opened; !! fails the test
        // if no page was opened.
        assertTrue(url, url!!.startsWith("http"))
    }
}
