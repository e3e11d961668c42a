package org.belbezo.evc.android.ui.main.share_new

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.collection.service.CollectionService
import app.collection.service.UserService
import app.common.encryptFile
import app.drive.DriveBuilderFunction
import app.drive.GoogleDriveServiceProvider
import app.drive.signin.GoogleSignInHelper
import app.share.ShareTestKit
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import java.io.File
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.data.EvcDatabase
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.Collection
import org.belbezo.evc.android.models.Event
import org.belbezo.evc.android.models.MediaItem
import org.belbezo.evc.android.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.DriveServer

/** Sharing a document, from MainActivity against the share replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [ShareTestKit.SANDBOX])
class ShareJobsTest {
    private val server = ShareTestKit.server
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val drive = DriveServer()
    private lateinit var activity: MainActivity
    private lateinit var document: Collection

    @Before
    fun start() {
        drive.start()
        DriveBuilderFunction.rootUrl = drive.baseUrl()
        GoogleSignIn.setLocalAccount(GoogleSignInAccount("g1", "ann@example.invalid", "Ann"), true)
        EvcDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val user = runBlocking { GlobalContext.get().get<UserService>().createUser("g1", "1234")!! }
        EvcApp.currentUser = user
        runBlocking { GoogleDriveServiceProvider.INSTANCE.getService(app).storeCreateDevice() }
        val photo = MediaItem(fileName = "stored-photo")
        File(app.filesDir, photo.fileName).outputStream().use { encryptFile("photo".byteInputStream(), photo.fileName, it) }
        val collections = GlobalContext.get().get<CollectionService>().apply { storeUserData(app, user) }
        document = runBlocking {
            collections.saveCollection(Collection(events = mutableListOf(Event(title = "Broken lock", media = listOf(photo), location = "Flat 2")), eventType = "Photo", title = "Broken lock", folderId = "1"))!!
        }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    @After
    fun stop() {
        stopKoin()
        EvcApp.currentUser = null
        EvcApp.setLockEnabled(true)
        GoogleDriveServiceProvider.cachedService = null
        GoogleSignInHelper.cachedClient = null
        GoogleSignIn.clearLocalAccount()
        drive.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check()) {
            idle()
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(10)
        }
    }

    /** The sheet or screen now shown in the main nav host. */
    private fun screen(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
        .childFragmentManager.fragments.last()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun tap(text: Int) {
        waitFor { views(screen().requireView()).any { it is TextView && it.text == app.getString(text) && it.isEnabled } }
        views(screen().requireView()).first { it is TextView && it.text == app.getString(text) }.performClick()
        idle()
    }

    private fun type(hint: Int, text: String) =
        (views(screen().requireView()).first { it is EditText && it.hint == app.getString(hint) } as EditText).setText(text)

    @Test
    fun sharesADocumentFromTheActionSheet() {
        activity.rootNavController.navigate(R.id.dest_action, bundleOf("title" to "Broken lock", "iconName" to "img_text_message", "actionId" to document.collectionId, "actionType" to 2))
        idle()
        tap(R.string.action_content_share_document)
        assertEquals(R.id.dest_share_field, activity.rootNavController.currentDestination?.id)
        type(R.string.lb_description_hint, "The lock was forced")
        views(screen().requireView()).first { it is EditText && it.hint == app.getString(R.string.lb_start_date_hint) }.performClick()
        waitFor { (screen().childFragmentManager.findFragmentByTag("date_picker") as? androidx.fragment.app.DialogFragment)?.dialog?.isShowing == true }
        (screen().childFragmentManager.findFragmentByTag("date_picker") as androidx.fragment.app.DialogFragment).dialog!!
            .findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        idle()
        tap(R.string.lb_next)
        assertEquals(R.id.dest_share_confirmation, activity.rootNavController.currentDestination?.id)
        tap(R.string.lb_continue)
        assertEquals(R.id.dest_upload, activity.rootNavController.currentDestination?.id)
        type(R.string.lb_recipient_name_hint, "Bob")
        type(R.string.lb_recipient_email_hint, "bob@example.org")
        tap(R.string.share_upload_content_encrypt_documentation)
        tap(R.string.share_upload_content_share_with_recipient)
        tap(R.string.share_upload_content_send_unlock_code)

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        val code = Regex("\\d{6}").find(text)!!.value
        val shareId = server.shareIds().last()
        val entries = ShareTestKit.openArchive(server.archive(shareId)!!, code, ShareTestKit.salt(shareId))
        assertTrue(String(entries.getValue("metaData.json")).contains("The lock was forced"))
    }
}
