package org.belbezo.evc.android.ui.main.documentation

import org.belbezo.evc.android.waitOnMainLooper
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.core.PreferencesStore
import app.di.AppModule
import app.di.AppModuleDefinition
import app.di.ServiceModuleDef
import app.drive.DriveBuilderFunction
import app.drive.GoogleDriveServiceProvider
import app.drive.signin.GoogleSignInHelper
import app.share.ShareTestKit
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import stubs.server.DriveServer
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.data.EvcDatabase
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.UserData
import org.belbezo.evc.android.ui.main.MainActivity
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The app as EvcApp sets it up (Koin with its modules), a signed-in user, and MainActivity. */
class DocsTestKit {
    val app: Application = ApplicationProvider.getApplicationContext()
    val user = UserData(pin = "1234", username = "Ann Lee")
    private val drive = DriveServer()

    fun start(): MainActivity {
        // The app's API clients read their base URLs once per test JVM: the share server first
        ShareTestKit.server
        drive.start()
        DriveBuilderFunction.rootUrl = drive.baseUrl()
        GoogleSignIn.setLocalAccount(GoogleSignInAccount("g1", "ann@example.invalid", "Ann"), true)
        EvcDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.let {
            (it.get(null) as EvcDatabase?)?.close()
            it.set(null, null)
        }
        app.deleteDatabase(app.getString(R.string.database_name))
        // Until EvcApp starts Koin itself: the modules it starts, and the time zones it loads
        if (GlobalContext.getOrNull() == null) {
            com.jakewharton.threetenabp.AndroidThreeTen.init(app)
            startKoin {
                androidContext(app)
                modules(
                    module(moduleDeclaration = AppModuleDefinition.INSTANCE),
                    module(moduleDeclaration = AppModule.instance),
                    module(moduleDeclaration = ServiceModuleDef.INSTANCE)
                )
            }
        }
        EvcApp.currentUser = user
        GlobalContext.get().get<PreferencesStore>().setUserId(user.userId)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    fun stop() {
        stopKoin()
        EvcApp.currentUser = null
        GoogleDriveServiceProvider.cachedService = null
        GoogleSignInHelper.cachedClient = null
        GoogleSignIn.clearLocalAccount()
        drive.stop()
        com.bumptech.glide.Glide.tearDown()
        PreferencesStore.sharedInstance = null // the documentation filter, held for the process
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] (work on other threads included). */
    fun waitUntil(done: () -> Boolean) = waitOnMainLooper(done = done)

    /** Lays the screen out (a frame), so lists bind their rows. */
    fun layout(activity: MainActivity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        idle()
    }

    /** True once the image view shows a decoded image (not a placeholder or the error logo). */
    fun shownBitmap(view: android.widget.ImageView): Boolean {
        val shown = view.drawable.let { if (it is android.graphics.drawable.TransitionDrawable) it.getDrawable(it.numberOfLayers - 1) else it }
        val logo = androidx.core.content.ContextCompat.getDrawable(app, R.drawable.ic_evc_logo)!!.constantState
        return shown is android.graphics.drawable.BitmapDrawable && shown.constantState != logo
    }

    fun click(view: View?) {
        view!!.performClick()
        idle()
    }
}
