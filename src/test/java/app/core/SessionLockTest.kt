/*
 * Drives a real WebViewActivity through pause, stop, restart and resume with the static
 * EvcApp.backgroundedAt back-dated. Being away 5.1 minutes must start LoginActivity and finish the
 * screen, while 4.9 minutes leaves it alone.
 */
package app.core

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.ui.landing.LoginActivity
import org.belbezo.evc.android.ui.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The background lock's window: back after more than five minutes means the login again. */
@RunWith(RobolectricTestRunner::class)
class SessionLockTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        // backgroundedAt is static state on EvcApp, so it is reset for the next test.
        EvcApp.backgroundedAt = 0
        stopKoin()
    }

    /** A screen of the app goes to the background for [minutes] and comes back. */
    private fun awayFor(minutes: Double): WebViewActivity {
        val intent = Intent(app, WebViewActivity::class.java).putExtra("DocuSAFE:WebViewUrl", "https://help.example.org/")
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
        screen.pause().stop()
        // This is written after stop and before restart, so resume sees the back-dated time
        // whatever stop recorded. For example, 5.1 minutes gives 306,000 ms against the 300,000 ms
        // of five minutes, and 4.9 gives 294,000 ms.
        EvcApp.backgroundedAt = System.currentTimeMillis() - (minutes * 60_000).toLong()
        screen.restart().resume()
        // Runs whatever resume posted to the main looper before the checks read the started
        // activity.
        shadowOf(Looper.getMainLooper()).idle()
        return screen.get()
    }

    @Test
    fun moreThanFiveMinutesAwayLeadsBackToLogin() {
        val screen = awayFor(5.1)
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun lessDoesNot() {
        val screen = awayFor(4.9)
        assertNull(shadowOf(screen).nextStartedActivity)
        assertFalse(screen.isFinishing)
    }
}
