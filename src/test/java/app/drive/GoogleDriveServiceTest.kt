/*
 * Exercises GoogleDriveService against the local DriveServer stub, with Koin restarted to hold
 * only the preferences store. Each test signs in a local Google account and gets the service from
 * the provider. Between them the tests cover the device store lifecycle, upload, listing,
 * download, move and deletion, older folders, and the cached service on sign-out. Teardown clears
 * the provider's static cached service and the local account, so no test inherits another's
 * service.
 */
package app.drive

import android.app.Application
import android.os.Build
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.core.PreferencesStore
import app.drive.signin.GoogleSignInHelper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import java.io.File
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import stubs.server.DriveServer

@RunWith(RobolectricTestRunner::class)
class GoogleDriveServiceTest {
    private val server = DriveServer()
    private lateinit var app: Application

    @Before
    fun setUp() {
        server.start()
        // Set before any service is built, so every request goes to the stub server.
        DriveBuilderFunction.rootUrl = server.baseUrl()
        app = ApplicationProvider.getApplicationContext()
        val preferences = PreferencesStore(PreferenceManager.getDefaultSharedPreferences(app))
        stopKoin() // the one EvcApp started: this test runs on its own module
        startKoin { modules(module { single { preferences } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
        GoogleDriveServiceProvider.cachedService = null
        GoogleSignIn.clearLocalAccount()
        server.stop()
    }

    @Test
    fun keepsFilesInTheDeviceStoreOfTheSignedInAccount() = runBlocking {
        GoogleSignIn.setLocalAccount(GoogleSignInAccount("1", "ann@example.invalid", "Ann"), true)
        val drive = GoogleDriveServiceProvider.INSTANCE.getService(app)

        // The first look at the account creates this device's store and lists nothing yet
        assertEquals(0, drive.storeGet().size)
        // The ids the first look saved are read back from preferences, and the next storeGet lists
        // exactly one store, the device one.
        val prefs = drive.getPreferences().preferences
        val dataStore = prefs.getString("DocuSAFE:DataStoreId", null)!!
        val mediaStore = prefs.getString("DocuSAFE:MediaStoreId", null)!!
        val store = drive.storeGet().single()
        assertEquals(prefs.getString("DocuSAFE:DeviceStoreId", null), store.id)
        // The device store is labelled with the build's manufacturer and model, joined by one
        // space.
        assertEquals("${Build.MANUFACTURER} ${Build.MODEL}", store.device)

        // 70,000 bytes in a repeating 0 to 250 pattern, so a download that drops or reorders bytes
        // fails the comparison.
        val file = File(app.filesDir, "DB_1.zip").apply { writeBytes(ByteArray(70_000) { (it % 251).toByte() }) }
        val uploaded = drive.uploadNewFile(file, dataStore)
        assertEquals(listOf(uploaded.id), drive.fileList(dataStore, "DB_1.zip", "application/zip").map { it.id })
        // fileList filters by name and, when one is given, by MIME type; a name with no file gives
        // an empty list.
        assertTrue(drive.fileList(dataStore, "DB_2.zip", null).isEmpty())

        val copy = File(app.cacheDir, "copy.zip")
        drive.downloadFile(uploaded.id!!, copy)
        assertArrayEquals(file.readBytes(), copy.readBytes())

        drive.moveFile(uploaded.id!!, mediaStore)
        // After the move, the file is listed under the media store by its name.
        assertEquals(listOf("DB_1.zip"), drive.fileList(mediaStore, null, null).map { it.name })

        // Deleting the account's device stores takes their files along
        drive.deleteAccount()
        assertTrue(drive.fileList(dataStore, null, null).isEmpty())
        assertTrue(drive.fileList(mediaStore, null, null).isEmpty())
        // deleteByName returns false once no file of that name is left.
        assertFalse(drive.deleteByName("DB_1.zip"))
    }

    @Test
    fun signingOutDropsTheDriveServiceOfTheAccount() = runBlocking {
        GoogleSignIn.setLocalAccount(GoogleSignInAccount("1", "ann@example.invalid", "Ann"), true)
        GoogleDriveServiceProvider.INSTANCE.getService(app).storeCreateDevice()
        // Sign-out comes between the two accounts, so the provider is asked again with the second
        // account signed in.
        GoogleSignInHelper.INSTANCE.signOut(app)

        GoogleSignIn.setLocalAccount(GoogleSignInAccount("2", "bob@example.invalid", "Bob"), true)
        // Bob's token is asked for Bob's account, so his Drive answers
        assertEquals(1, GoogleDriveServiceProvider.INSTANCE.getService(app).storeGet().size)
    }

    @Test
    fun findsTheFoldersOfTheFirstVersion() = runBlocking {
        GoogleSignIn.setLocalAccount(GoogleSignInAccount("1", "ann@example.invalid", "Ann"), true)
        val drive = GoogleDriveServiceProvider.INSTANCE.getService(app)
        // Creates a bare folder through the raw Drive client, outside the service's store logic.
        fun folder(name: String) = drive.drive.files()
            .create(com.google.api.services.drive.model.File().setName(name).setMimeType(DriveServer.FOLDER)).execute().id

        val files = folder("DocuSAFE-Files")
        // One older folder alone is not enough: canRestoreV1Files needs both, and getV1DocsFolder
        // then returns the Files one.
        assertFalse(drive.canRestoreV1Files())
        folder("DocuSAFE-Data")
        assertTrue(drive.canRestoreV1Files())
        assertEquals(files, drive.getV1DocsFolder())
    }

    @Test
    fun buildsNoServiceWithoutASignedInAccount() {
        try {
            GoogleDriveServiceProvider.INSTANCE.getService(app)
            // AssertionError is not an IOException, so it escapes the catch and fails the test if
            // a service is built.
            throw AssertionError("a service was built")
        } catch (expected: IOException) {
            // A failed build leaves nothing cached.
            assertNull(GoogleDriveServiceProvider.cachedService)
        }
    }
}
