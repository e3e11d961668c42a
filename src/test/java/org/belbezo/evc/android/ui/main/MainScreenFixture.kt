package org.belbezo.evc.android.ui.main

import org.belbezo.evc.android.waitOnMainLooper
import android.app.Application
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.collection.service.UserService
import app.databinding.ApiConstants
import app.di.AppModule
import app.di.AppModuleDefinition
import app.di.ServiceModuleDef
import app.drive.DriveBuilderFunction
import app.drive.GoogleDriveServiceProvider
import app.drive.signin.GoogleSignInHelper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.jakewharton.threetenabp.AndroidThreeTen
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.data.EvcDatabase
import org.belbezo.evc.android.models.UserData
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.DriveServer
import stubs.server.ShareServer

/**
 * The signed-in app as the login leaves it: the local Drive and share servers, a Google account,
 * the app's Koin modules (as EvcApp starts them), a user with PIN 1234 logged in, and MainActivity.
 */
class MainScreenFixture {
    val app: Application = ApplicationProvider.getApplicationContext()
    val drive = DriveServer()
    val share = ShareServer()
    lateinit var user: UserData
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    fun start(): MainActivity {
        drive.start()
        share.start()
        ApiConstants.DOCUSAFE_API_DEV = share.baseUrl()
        ApiConstants.DOCUSAFE_API_PROD = share.baseUrl()
        DriveBuilderFunction.rootUrl = drive.baseUrl()
        AndroidThreeTen.init(app)
        GoogleSignIn.setLocalAccount(GoogleSignInAccount("g1", "ann@example.invalid", "Ann"), true)
        EvcDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        if (GlobalContext.getOrNull() == null) {
            startKoin {
                androidContext(app)
                modules(
                    module(moduleDeclaration = AppModuleDefinition.INSTANCE),
                    module(moduleDeclaration = AppModule.instance),
                    module(moduleDeclaration = ServiceModuleDef.INSTANCE),
                )
            }
        }
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        // androidx.startup initializes once a JVM (AppInitializer is one object): this test's app
        // is a new process, whose ProcessLifecycleOwner (which EvcApp observes) follows its activities
        val startedFor = AppInitializer::class.java.getDeclaredField("mContext").apply { isAccessible = true }
        if (startedFor.get(AppInitializer.getInstance(app)) != app) ProcessLifecycleInitializer().create(app)
        val users = GlobalContext.get().get<UserService>()
        user = runBlocking { users.createUser("g1", "1234")!! }
        EvcApp.currentUser = user
        runBlocking { GoogleDriveServiceProvider.INSTANCE.getService(app).storeCreateDevice() }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return activity
    }

    fun users(): UserService = GlobalContext.get().get()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [check] holds (work hops to IO threads and back), for up to 20 s. */
    fun waitFor(check: () -> Boolean) = waitOnMainLooper(done = check)

    /** Opens [destination] as the app's menus do. */
    fun open(destination: Int) {
        activity.rootNavController.navigate(destination)
        idle()
    }

    fun screen(): androidx.fragment.app.Fragment =
        activity.supportFragmentManager.findFragmentById(org.belbezo.evc.android.dev.R.id.main_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!

    /** Taps the row of list [listId] that shows [text]. */
    fun tapRow(listId: Int, text: String) {
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(listId)
        waitFor { rowOf(list, text) != null }
        rowOf(list, text)!!.performClick()
        idle()
    }

    fun rowOf(list: android.view.ViewGroup, text: String): android.view.View? {
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            if (textsOf(row).contains(text)) return row
        }
        return null
    }

    fun textsOf(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The dialog now shown; [button] (DialogInterface.BUTTON_*) is tapped when given. */
    fun dialog(button: Int? = null): androidx.appcompat.app.AlertDialog {
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        if (button != null) {
            dialog.getButton(button).performClick()
            idle()
        }
        return dialog
    }

    /** Types a four-digit PIN into the login_pin_code fields under [root]. */
    fun typePin(root: android.view.View, pin: String) {
        val ids = listOf(org.belbezo.evc.android.dev.R.id.login_pin_code_1, org.belbezo.evc.android.dev.R.id.login_pin_code_2,
            org.belbezo.evc.android.dev.R.id.login_pin_code_3, org.belbezo.evc.android.dev.R.id.login_pin_code_4)
        ids.forEachIndexed { i, id -> root.findViewById<android.widget.EditText>(id).setText(pin.substring(i, i + 1)) }
    }

    /** The activity started next from the app, if any. */
    fun nextStarted(): android.content.Intent? = shadowOf(app).nextStartedActivity

    fun stop() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        // the process leaves the foreground: its lifecycle owner sends its pause and stop
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        stopKoin()
        EvcApp.currentUser = null
        EvcApp.backgroundedAt = 0
        EvcApp.setLockEnabled(true)
        GoogleDriveServiceProvider.cachedService = null
        GoogleSignInHelper.cachedClient = null
        GoogleSignIn.clearLocalAccount()
        drive.stop()
        share.stop()
    }
}
