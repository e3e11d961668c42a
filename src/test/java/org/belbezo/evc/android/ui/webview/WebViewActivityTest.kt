/*
 * Tests WebViewActivity under Robolectric. Each test opens it through WebViewActivity.start from a
 * plain parent activity and then builds it from the intent start recorded, so the extras are
 * exactly the ones the app sends. The tests cover the loaded URL and action-bar title, closing
 * from the menu, and the web client keeping https links in the view while handing other schemes to
 * the system. They also check how the app lock flag follows that hand-off and that an invalid URL
 * brings up an error dialog that finishes the page. tearDown restores the lock and stops Koin so
 * the next test starts clean.
 */
package org.belbezo.evc.android.ui.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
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
import org.robolectric.shadows.ShadowDialog

/** The in-app web page: its URL and title, the close item, other schemes, a bad URL. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {


    @After
    fun tearDown() {
        // The scheme test leaves the lock off, so it is switched back on for the tests that
        // follow.
        EvcApp.setLockEnabled(true)
        stopKoin()
    }

    /** Opens the page the way the app's screens do (WebViewActivity.start from an activity). */
    private fun open(url: String?, title: String?): WebViewActivity {
        // setup() takes the parent through create, start and resume so it can start activities.
        val parent = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebViewActivity.start(parent, url, title)
        // This is the intent WebViewActivity.start built, carrying the URL and title extras.
        val intent = shadowOf(parent).nextStartedActivity
        // The looper is idled so work the activity posts, such as the page load or an error
        // dialog, has run before the test looks.
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * A minimal main-frame GET request with a gesture; only the URL differs between calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun loadsItsPageUnderItsTitleAndClosesFromTheMenu() {
        val activity = open("https://help.example.org/start", "Get help")
        val webView = activity.findViewById<WebView>(R.id.webview)
        assertEquals("https://help.example.org/start", shadowOf(webView).lastLoadedUrl)
        assertEquals("Get help", activity.supportActionBar!!.title)

        // clickMenuItem returns true only when the activity handled the close item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_close))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun linksOfOtherSchemesGoToTheSystem() {
        val activity = open("https://help.example.org/start", null)
        val webView = activity.findViewById<WebView>(R.id.webview)
        val client = shadowOf(webView).webViewClient

        // False means the web view loads the https link itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://help.example.org/next")))
        // True means the link was taken out of the web view; the started ACTION_VIEW intent below
        // carries it.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("mailto:help@example.org")))
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals("mailto:help@example.org", sent.dataString)
        // leaving for another app does not lock this one
        assertFalse(EvcApp.lockEnabled)
        // a link no app takes leaves the lock on
        shadowOf(activity.application).checkActivities(true)
        // The client still reports the tel: link as handled, and the lock must end up back on.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("tel:123")))
        assertTrue(EvcApp.lockEnabled)
    }

    @Test
    fun aBadUrlSaysSoAndClosesThePage() {
        val activity = open("not a web address", null)
        // No page is loaded for a string that is not a web address.
        assertNull(shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.err_msg_invalid_url), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Confirming the error dialog has to finish the activity, which the looper idle below lets
        // happen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
