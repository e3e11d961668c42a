/*
 * Walks the onboarding screen that a new user reaches from splash. It checks five pages and five
 * dots, Next through to the last page, and the step on to welcome. It also checks that each page's
 * body links open either a web page or a titled message dialog. Links are reached by binding a
 * page's view holder directly and clicking its ColoredClickableSpan, so pages that are not on
 * screen can be checked too.
 */
package org.belbezo.evc.android.ui.landing.onboarding

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Looper
import android.text.Spanned
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.client.mobile.core.text.ColoredClickableSpan
import app.databinding.ViewIds
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.ui.landing.LandingTestKit
import org.belbezo.evc.android.ui.landing.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The onboarding pages, their dots, Next, the way on to welcome, and the page links. */
@RunWith(RobolectricTestRunner::class)
class OnboardingFragmentTest {

    private val kit = LandingTestKit()

    @Before
    fun setUp() = kit.start()

    @After
    fun tearDown() = kit.stop()

    private fun openOnboarding(): LoginActivity =
        kit.launch().also { kit.click(it, ViewIds.splash_continue) }

    /** The link span [key] in the body text of page [page] (bound as the list binds it). */
    private fun pageLink(activity: LoginActivity, page: Int, key: String): Pair<ColoredClickableSpan, TextView> {
        val list = activity.findViewById<RecyclerView>(ViewIds.onboarding_recycler_view)
        // A holder of view type 0 is created and bound off-screen for the given position, so every
        // page is assumed to use that type.
        val holder = list.adapter!!.createViewHolder(list, 0)
        list.adapter!!.bindViewHolder(holder, page)
        val body = holder.itemView.findViewById<TextView>(ViewIds.sub_header_text)
        val text = body.text as Spanned
        return text.getSpans(0, text.length, ColoredClickableSpan::class.java).single { it.linkKey == key } to body
    }

    @Test
    fun pagesDotsAndNextLeadToWelcome() {
        val activity = openOnboarding()
        assertEquals(R.id.dest_onboarding, kit.destination(activity))
        assertEquals(5, activity.findViewById<RecyclerView>(ViewIds.onboarding_recycler_view).adapter!!.itemCount)
        val dots = activity.findViewById<LinearLayout>(ViewIds.onboarding_select_indicator)
        assertEquals(5, dots.childCount)
        val next = activity.findViewById<TextView>(ViewIds.onboarding_next)
        // Four clicks move from page 0 to page 4; the two seconds of looper time let each scroll
        // finish.
        repeat(4) {
            next.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        // the last page: its dot lit, the button says so
        val active = ContextCompat.getColor(activity, R.color.colorTangerine)
        // The lit dot carries a tangerine SRC_ATOP filter, compared by value with a newly built
        // one.
        assertEquals(PorterDuffColorFilter(active, PorterDuff.Mode.SRC_ATOP), (dots.getChildAt(4) as ImageView).colorFilter)
        assertEquals(activity.getString(R.string.btn_got_it_thanks), next.text.toString())
        // On the last page, Next leaves onboarding for welcome instead of scrolling.
        next.performClick()
        kit.idle()
        assertEquals(R.id.dest_welcome, kit.destination(activity))
    }

    @Test
    fun helpLinkOpensTheWebPageAndTheOthersTheirMessages() {
        val activity = openOnboarding()
        val (help, page1) = pageLink(activity, 0, "get_help")
        help.onClick(page1)
        // The help link on page 0 opens the help URL from resources in WebViewActivity.
        assertEquals(activity.getString(R.string.get_help_now_link), kit.openedWebPage(activity))

        // Each row holds a page, a link key, and the title and body expected in its dialog; page 3
        // has two links.
        for ((page, key, title, body) in listOf(
            listOf(2, "pin", R.string.msg_title_pin, R.string.msg_body_pin),
            listOf(3, "screenshot", R.string.msg_title_screenshot, R.string.msg_body_screenshot),
            listOf(3, "screencast", R.string.msg_title_screencast, R.string.msg_body_screencast)
        )) {
            // The rows are lists of Any, so the destructured values need casts.
            val (span, view) = pageLink(activity, page as Int, key as String)
            span.onClick(view)
            kit.idle()
            assertEquals(activity.getString(title as Int) to activity.getString(body as Int), kit.lastDialog())
        }
    }
}
