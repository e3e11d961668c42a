package org.belbezo.evc.android.ui.landing

import org.belbezo.evc.android.waitOnMainLooper
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.core.PreferencesStore
import app.databinding.ViewIds
import app.di.AppModuleDefinition
import app.di.AppModule
import app.di.ServiceModuleDef
import app.drive.DriveBuilderFunction
import app.drive.GoogleDriveServiceProvider
import app.drive.signin.GoogleSignInHelper
import app.share.ShareTestKit
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.data.EvcDatabase
import org.belbezo.evc.android.dev.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.belbezo.evc.android.ui.webview.WebViewActivity
import stubs.server.DriveServer

/**
 * What the landing screens' tests share: the app as EvcApp sets it up (Koin with the app's modules,
 * WorkManager, the Drive replacement server and the local Google account) and LoginActivity.
 */
class LandingTestKit {
    val app: Application = ApplicationProvider.getApplicationContext()
    val drive = DriveServer()
    val account = GoogleSignInAccount("g1", "ann@example.invalid", "Ann")
    lateinit var workManager: WorkManagerImpl

    val prefs: PreferencesStore get() = GlobalContext.get().get()

    fun start() {
        // The app's API clients read their base URLs once per test JVM (ApiEndpoints): the login
        // view model's resources client loads them, so the share tests' server is set up first.
        ShareTestKit.server
        drive.start()
        DriveBuilderFunction.rootUrl = drive.baseUrl()
        // WorkManager as the app's startup provider would set it up (a new one each test)
        val config = Configuration.Builder().build()
        workManager = WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor), true)
        WorkManagerImpl.setDelegate(workManager)
        // A fresh, still closed database each test, as on a new install
        EvcDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.let {
            (it.get(null) as EvcDatabase?)?.close()
            it.set(null, null)
        }
        app.deleteDatabase(app.getString(R.string.database_name))
        // Until EvcApp starts Koin itself: the modules it starts
        if (GlobalContext.getOrNull() == null) {
            startKoin {
                androidContext(app)
                modules(
                    module(moduleDeclaration = AppModuleDefinition.INSTANCE),
                    module(moduleDeclaration = AppModule.instance),
                    module(moduleDeclaration = ServiceModuleDef.INSTANCE)
                )
            }
        }
    }

    fun stop() {
        stopKoin()
        EvcApp.currentUser = null
        GoogleDriveServiceProvider.cachedService = null
        GoogleSignInHelper.cachedClient = null
        GoogleSignIn.clearLocalAccount()
        drive.stop()
    }

    fun launch(): LoginActivity =
        Robolectric.buildActivity(LoginActivity::class.java).setup().get().also { idle() }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] (work on other threads included). */
    fun waitUntil(done: () -> Boolean) = waitOnMainLooper(done = done)

    fun click(activity: LoginActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    fun destination(activity: LoginActivity) = activity.rootNavController.currentDestination?.id

    /** A returning user: a stored user id, the upgraded local database, a signed-in account. */
    fun returningUser() {
        prefs.setUserId(account.id!!)
        prefs.preferences.edit().putBoolean("DocuSAFE:V2Upgrade", true).commit()
        val db = app.getDatabasePath(app.getString(R.string.database_name))
        if (!db.exists()) db.apply { parentFile!!.mkdirs() }.writeText("")
        GoogleSignIn.setLocalAccount(account, true)
    }

    /** From splash, through welcome (no Drive lookup for a returning user), to the PIN screen. */
    fun openLogin(): LoginActivity {
        returningUser()
        val activity = launch()
        click(activity, ViewIds.splash_continue)
        waitUntil { destination(activity) == R.id.dest_login && activity.findViewById<View>(ViewIds.login_terms_checkbox)?.hasOnClickListeners() == true }
        return activity
    }

    /** Title and message of the dialog shown last. */
    fun lastDialog(): Pair<String, String>? {
        val dialog = ShadowDialog.getLatestDialog() as? AlertDialog ?: return null
        if (!dialog.isShowing) return null
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString()
        return title to dialog.findViewById<TextView>(android.R.id.message)?.text.toString()
    }

    fun confirmLastDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    fun cancelLastDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
    }

    /** The web page the app opened last (WebViewActivity's URL), if any. */
    fun openedWebPage(activity: LoginActivity): String? {
        val intent = shadowOf(activity).nextStartedActivity ?: return null
        check(intent.component?.className == WebViewActivity::class.java.name) { "not a web page: $intent" }
        return intent.getStringExtra("DocuSAFE:WebViewUrl")
    }

    fun enterPin(activity: LoginActivity, pin: String) {
        listOf(ViewIds.login_pin_code_1, ViewIds.login_pin_code_2, ViewIds.login_pin_code_3, ViewIds.login_pin_code_4)
            .forEachIndexed { i, id -> activity.findViewById<EditText>(id).setText(pin.substring(i, i + 1)) }
        idle()
    }
}
