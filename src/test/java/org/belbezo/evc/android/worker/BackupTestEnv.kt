package org.belbezo.evc.android.worker

import org.belbezo.evc.android.waitOnMainLooper
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.collection.service.AuditRepository
import app.collection.service.CollectionRepository
import app.collection.service.CollectionService
import app.collection.service.UserService
import app.core.AppDispatchers
import app.core.PreferencesStore
import app.drive.DriveBuilderFunction
import app.drive.GoogleDriveService
import app.drive.GoogleDriveServiceProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.Gson
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.data.EvcDatabase
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.DriveServer

/**
 * What the backup and restore tests share: the local Drive server and a signed-in account with
 * this device's store, the app's singles in Koin, a fresh database, and WorkManager run in this
 * process (as WorkManagerTestInitHelper sets it up: direct executors, scheduled in process).
 */
class BackupTestEnv {
    val app: Application = ApplicationProvider.getApplicationContext()
    val server = DriveServer()
    val prefs = PreferencesStore(PreferenceManager.getDefaultSharedPreferences(app))
    lateinit var db: EvcDatabase
    lateinit var users: UserService
    lateinit var drive: GoogleDriveService
    lateinit var workManager: WorkManager

    fun start() {
        server.start()
        DriveBuilderFunction.rootUrl = server.baseUrl()
        GoogleSignIn.setLocalAccount(GoogleSignInAccount("1", "ann@example.invalid", "Ann"), true)
        // The database is a process-wide singleton: open it again in this test's files
        EvcDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        db = EvcDatabase.getInstance(app)
        users = UserService(Gson(), db.auditDao(), db.userDao(), prefs)
        stopKoin()
        startKoin {
            modules(module {
                single { AppDispatchers() }
                single { prefs }
                single { Gson() }
                single { db.fileUploadDao() }
                single { users } bind AuditRepository::class
                single { GoogleDriveServiceProvider.INSTANCE.getService(app) }
                single<CollectionRepository> { CollectionService(db.collectionDao(), prefs, Gson()) }
            })
        }
        drive = GoogleDriveServiceProvider.INSTANCE.getService(app)
        runBlocking { drive.storeCreateDevice() }
        // Online, as WorkManager sees it (a connected, validated network)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val direct = Executor { it.run() }
        val config = Configuration.Builder().setDefaultProcessName(app.packageName).setExecutor(direct).setTaskExecutor(direct).build()
        workManager = WorkManagerImpl(app, config, WorkManagerTaskExecutor(direct), true)
        WorkManagerImpl.setDelegate(workManager as WorkManagerImpl)
        EvcApp.inForeground = false
    }

    fun stop() {
        stopKoin()
        db.close()
        // the closed database is not left as the app's instance for the tests after
        EvcDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        EvcApp.currentUser = null
        EvcApp.inForeground = true
        GoogleDriveServiceProvider.cachedService = null
        GoogleSignIn.clearLocalAccount()
        server.stop()
    }

    fun dataStore() = prefs.getDataStoreId()!!
    fun mediaStore() = prefs.getString("DocuSAFE:MediaStoreId")!!
    fun audits() = runBlocking { withContext(Dispatchers.IO) { db.auditDao().findByAuId("UnknownUser")!!.map { it.type } } }

    /** Runs the main looper until [done] holds (work runs on other threads too), for up to 20 s. */
    fun awaitUntil(done: () -> Boolean) = waitOnMainLooper(done = done)
}
