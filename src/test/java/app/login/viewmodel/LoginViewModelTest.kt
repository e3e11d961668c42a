/*
 * Builds LoginViewModel by hand on an in-memory Room database, a WorkManagerImpl set as delegate,
 * the DriveServer stub and a Koin holding only the preferences store. PIN tests count wrong
 * attempts and watch the lockout event against Robolectric's main looper clock. Data source tests
 * run verifyDataSource and storeDevice against stub Drive stores. They check the offered stores,
 * the preferences, the restored database file and the queued work. Each view model call returns a
 * Job, which settle or awaitLockout drive by running the main looper.
 */
package app.login.viewmodel

import org.belbezo.evc.android.waitOnMainLooper
import android.app.Application
import android.os.Looper
import android.preference.PreferenceManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.api.ConfigApi
import app.api.ResourceApi
import app.collection.service.UserService
import app.core.AppDispatchers
import app.core.PreferencesStore
import app.drive.DriveBuilderFunction
import app.drive.GoogleDriveService
import app.drive.GoogleDriveServiceProvider
import app.drive.signin.GoogleSignInHelper
import app.resource.repository.ResourceRepository
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.Gson
import java.io.File
import java.time.Duration
import java.util.Date
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.data.EvcDatabase
import org.belbezo.evc.android.data.models.DbAudit
import org.belbezo.evc.android.dev.R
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
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import stubs.server.DriveServer

/** The rules the login jobs rest on: attempt counting, the lockout window, the Drive store choice. */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    private val server = DriveServer()
    private lateinit var app: Application
    private lateinit var prefs: PreferencesStore
    private lateinit var db: EvcDatabase
    private lateinit var workManager: WorkManagerImpl
    private lateinit var users: UserService
    private lateinit var vm: LoginViewModel

    @Before
    fun setUp() {
        server.start()
        DriveBuilderFunction.rootUrl = server.baseUrl()
        app = ApplicationProvider.getApplicationContext()
        prefs = PreferencesStore(PreferenceManager.getDefaultSharedPreferences(app))
        stopKoin() // the one EvcApp started: this test runs on its own module
        startKoin { modules(module { single { prefs } }) }
        db = Room.inMemoryDatabaseBuilder(app, EvcDatabase::class.java).build()
        val config = Configuration.Builder().build()
        // setDelegate makes WorkManager.getInstance return this instance, so work queued by the
        // view model lands where the tests query it.
        workManager = WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor), true)
        WorkManagerImpl.setDelegate(workManager)
        users = UserService(Gson(), db.auditDao(), db.userDao(), prefs)
        // The config API uses the same stub base URL as Drive.
        val configApi = Retrofit.Builder().baseUrl(server.baseUrl()).build().create(ConfigApi::class.java)
        vm = LoginViewModel(
            app, AppDispatchers(), prefs, db.fileUploadDao(), ResourceRepository(ResourceApi(configApi), Gson()),
            GoogleSignInHelper.INSTANCE.getClient(app), users, workManager
        )
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
        EvcApp.currentUser = null
        // The provider's cached service and the sign-in helper's cached client are static, so both
        // are dropped for the next test along with the local account.
        GoogleDriveServiceProvider.cachedService = null
        GoogleSignInHelper.cachedClient = null
        GoogleSignIn.clearLocalAccount()
        server.stop()
    }

    /** Runs the main looper until the view model's job is done. */
    private fun settle(job: Job) = waitOnMainLooper { job.isCompleted }

    private fun failedAttempts(minutesAgo: Double) = runBlocking {
        val at = Date().time - (minutesAgo * 60_000).toLong()
        // Three audit rows of type 2 for auId UnknownUser, all at one time. The lockout tests
        // treat them as three failed attempts made that many minutes ago.
        repeat(3) { db.auditDao().insert(DbAudit(auId = "UnknownUser", type = 2, createdDate = at)) }
    }

    private fun message() = vm.message.value?.peekContent()

    private fun signedInDrive(): GoogleDriveService {
        GoogleSignIn.setLocalAccount(GoogleSignInAccount("g1", "ann@example.invalid", "Ann"), true)
        // The service is also set as the view model's resourceCache, which the no-store test reads
        // back.
        return GoogleDriveServiceProvider.INSTANCE.getService(app).also { vm.resourceCache = it }
    }

    @Test
    fun eachWrongPinSaysHowManyAttemptsAreLeft() {
        runBlocking { users.createUser("g1", "1234") }
        settle(vm.loginPin("g1", "0000"))
        // One wrong PIN leaves 2 attempts and the second leaves 1; the next test shows that the
        // third locks.
        assertEquals(app.getString(R.string.err_msg_login, 2), message())
        assertEquals(false, vm.finish.value?.peekContent())
        settle(vm.loginPin("g1", "9999"))
        assertEquals(app.getString(R.string.err_msg_login, 1), message())
        assertEquals(false, vm.lockout.value?.peekContent())
    }

    /** Runs the main looper until the lockout event says [locked]. */
    private fun awaitLockout(locked: Boolean) = waitOnMainLooper { vm.lockout.value?.peekContent() == locked }

    @Test
    fun thirdWrongPinWithinFiveMinutesLocksUntilTheTimeIsUp() {
        runBlocking { users.createUser("g1", "1234") }
        GoogleSignIn.setLocalAccount(GoogleSignInAccount("g1", "ann@example.invalid", "Ann"), true)
        settle(vm.loginPin("g1", "0000"))
        settle(vm.loginPin("g1", "0001"))
        // Left unsettled: this job only completes once the lockout time is up, so it is settled at
        // the end.
        val third = vm.loginPin("g1", "0002")
        awaitLockout(true)
        assertEquals(app.getString(R.string.err_msg_login_lockout), message())
        // Locking out also signs the Google account out.
        assertNull(GoogleSignIn.getLastSignedInAccount(app))
        // idleFor advances the looper's clock: the lock holds after 4 minutes and lifts after 1
        // more, five in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4))
        assertEquals(true, vm.lockout.value?.peekContent())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        settle(third)
        assertEquals(false, vm.lockout.value?.peekContent())
    }

    @Test
    fun reopenedScreenStaysLockedForWhatIsLeftOfTheFiveMinutes() {
        failedAttempts(minutesAgo = 4.0)
        val job = vm.initLogin()
        awaitLockout(true)
        // The failures are 4 minutes old, so 60 s of the window remain: still locked at 50 s,
        // unlocked at 65 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50))
        assertEquals(true, vm.lockout.value?.peekContent())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        settle(job)
        assertEquals(false, vm.lockout.value?.peekContent())
        // no user yet: the screen creates one
        assertEquals(1, vm.loginMode)
    }

    @Test
    fun failuresOlderThanFiveMinutesDoNotLock() {
        // 5.5 minutes is past the five-minute window, so the same three rows lock nothing. With a
        // user stored, loginMode is 0.
        failedAttempts(minutesAgo = 5.5)
        runBlocking { users.createUser("g1", "1234") }
        settle(vm.initLogin())
        assertEquals(false, vm.lockout.value?.peekContent())
        assertEquals(0, vm.loginMode)
    }

    @Test
    fun noStoreYetMakesANewOne() {
        signedInDrive()
        // With no store on Drive, the offered list comes back empty while the view model sets up
        // the device itself.
        settle(vm.verifyDataSource())
        assertEquals(emptyList<Any>(), vm.remoteStores.value?.peekContent())
        assertTrue(prefs.preferences.getBoolean("DocuSAFE:V2Upgrade", false))
        // the upgrade starts the daily backups of the database and of the media queue
        for (name in listOf("DocuSAFE:DbBackup", "DocuSAFE:MediaBackup")) assertEquals(1, workManager.getWorkInfosForUniqueWork(name).get().size)
        // the new store is there on the next look
        assertEquals(1, runBlocking { vm.resourceCache!!.storeGet() }.size)
    }

    @Test
    fun storesFoundAreOffered() {
        runBlocking { signedInDrive().storeCreateDevice() }
        settle(vm.verifyDataSource())
        // A store already on Drive is offered in remoteStores.
        assertEquals(1, vm.remoteStores.value?.peekContent()?.size)
    }

    @Test
    fun upgradedLocalDatabaseSkipsTheLookup() {
        prefs.preferences.edit().putBoolean("DocuSAFE:V2Upgrade", true).commit()
        // The upgrade flag and an existing database file together skip the Drive lookup; the
        // file's content does not matter here.
        app.getDatabasePath(app.getString(R.string.database_name)).apply { parentFile!!.mkdirs() }.writeText("db")
        // no Drive service: a lookup would fail
        settle(vm.verifyDataSource())
        assertEquals(emptyList<Any>(), vm.remoteStores.value?.peekContent())
        assertNull(vm.message.value)
    }

    @Test
    fun failedLookupSignsOutAndSaysSo() {
        signedInDrive()
        // The stub fails the next request with HTTP 500, so the lookup throws.
        server.failNext(500, "backendError", "Backend Error")
        settle(vm.verifyDataSource())
        assertEquals(app.getString(R.string.google_auth_failure_msg), message())
        // remoteStores stays unset rather than empty, which tells a failure apart from finding no
        // stores.
        assertNull(vm.remoteStores.value)
        assertNull(GoogleSignIn.getLastSignedInAccount(app))
    }

    @Test
    fun restoreBringsTheDatabaseBackAndQueuesTheMediaRestore() {
        val drive = signedInDrive()
        val dbBytes = ByteArray(3000) { (it % 97).toByte() }
        runBlocking {
            drive.storeCreateDevice()
            val zip = File(app.cacheDir, "DB_1.zip")
            ZipOutputStream(zip.outputStream()).use {
                it.putNextEntry(ZipEntry(app.getString(R.string.database_name)))
                it.write(dbBytes)
            }
            // The zip holds one entry named as the app's database and goes to the data store that
            // storeCreateDevice just recorded.
            drive.uploadNewFile(zip, prefs.dataStoreId!!)
        }
        val oldMediaStore = prefs.preferences.getString("DocuSAFE:MediaStoreId", null)
        settle(vm.verifyDataSource())
        // The one store found is the one just created, and the restore comes from it.
        val store = vm.remoteStores.value!!.peekContent().single()

        settle(vm.storeDevice(store))
        // The database file now holds the zipped bytes exactly, and the flag to clear the files
        // table is set.
        assertArrayEquals(dbBytes, app.getDatabasePath(app.getString(R.string.database_name)).readBytes())
        assertTrue(prefs.preferences.getBoolean("DocuSAFE:ClearFilesTable", false))
        val work = workManager.getWorkInfosForUniqueWork("DocuSAFE:MediaRestore").get().single()
        // WorkManager tags each request with its worker's class name, so this tag identifies the
        // MediaRestoreWorker.
        assertEquals(MediaRestoreTag, work.tags.first { it.endsWith("MediaRestoreWorker") })
        assertEquals(emptyList<Any>(), vm.remoteStores.value?.peekContent())
        // restoring made this device a store of its own, apart from the restored one
        assertEquals(2, runBlocking { drive.storeGet() }.size)
        // The media store id in preferences changes because the device now has its own store.
        assertFalse(oldMediaStore == prefs.preferences.getString("DocuSAFE:MediaStoreId", null))
    }

    @Test
    fun newStoreInsteadOfRestore() {
        val drive = signedInDrive()
        runBlocking { drive.storeCreateDevice() }
        // Without a store argument, storeDevice restores nothing and creates a second store.
        settle(vm.storeDevice())
        assertEquals(2, runBlocking { drive.storeGet() }.size)
        assertEquals(emptyList<Any>(), vm.remoteStores.value?.peekContent())
    }

    private companion object {
        /**
         * The fully qualified worker class name that WorkManager adds as a tag to the media
         * restore request.
         */
        const val MediaRestoreTag = "org.belbezo.evc.android.worker.MediaRestoreWorker"
    }
}
