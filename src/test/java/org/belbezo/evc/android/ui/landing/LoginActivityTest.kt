/*
 * Launches LoginActivity on the Application that Robolectric builds from the manifest, which must
 * be EvcApp. The test checks that the app lands on the splash destination with Continue and Read
 * more visible and labelled from their string resources. Koin is stopped after each test because
 * EvcApp starts it again for the next one.
 */
package org.belbezo.evc.android.ui.landing

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun appStartsOnTheSplashScreen() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue(app is EvcApp)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Idling the main looper lets posted navigation and layout work finish before the screen
        // is inspected.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.dest_splash, activity.rootNavController.currentDestination?.id)
        val cont = activity.findViewById<TextView>(R.id.splash_continue)
        val readMore = activity.findViewById<TextView>(R.id.btn_read_more)
        assertEquals(View.VISIBLE, cont.visibility)
        assertEquals(app.getString(R.string.btn_continue), cont.text.toString())
        assertEquals(View.VISIBLE, readMore.visibility)
        assertEquals(app.getString(R.string.la_btn_read_more), readMore.text.toString())
    }
}
