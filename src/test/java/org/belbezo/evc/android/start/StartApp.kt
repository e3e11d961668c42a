package org.belbezo.evc.android.start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.databinding.ApiConstants
import app.drive.DriveBuilderFunction
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.ui.landing.LoginActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.DriveServer
import stubs.server.ShareServer
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README: `mvn -B -ntp -Pstart test`): runs the app in its host, Robolectric,
 * the way Android starts it. Robolectric creates the Application named in the manifest (EvcApp),
 * then this runner creates its content providers (androidx.startup's InitializationProvider:
 * WorkManager, ProcessLifecycleOwner) and launches the launcher activity, LoginActivity. It
 * prints what the first screen shows (its visible texts) and saves a picture of it as PNG in
 * target/start/ where native graphics work on this machine. The local replacement servers of
 * Drive and the share API run meanwhile on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val drive = DriveServer()
    private val share = ShareServer()

    @Before
    fun startServers() {
        drive.start()
        share.start()
        // The app's settings point at them (the share API's base URLs, the Drive client's root).
        ApiConstants.DOCUSAFE_API_DEV = share.baseUrl()
        ApiConstants.DOCUSAFE_API_PROD = share.baseUrl()
        DriveBuilderFunction.rootUrl = drive.baseUrl()
    }

    @After
    fun stop() {
        stopKoin()
        drive.stop()
        share.stop()
    }

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<EvcApp>()
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        println("=== ${app.javaClass.simpleName} started; first screen: ${activity.javaClass.simpleName}" +
            " (Drive server ${drive.baseUrl()}, share server ${share.baseUrl()})")
        printTexts(root)
        savePicture(root, File("target/start/first-screen.png"))
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) {
            val kind = if (view is Button) "button" else "text"
            println("[$kind] ${view.text}")
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        }
    }

    private fun savePicture(view: View, file: File) {
        try {
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("=== picture of the first screen: ${file.path} (${bitmap.width}x${bitmap.height})")
        } catch (e: Throwable) {
            println("=== no picture on this machine: $e")
        }
    }
}
