package org.belbezo.evc.android.ui.main.recentactivity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.RecentActivityBinding
import app.ui.main.recent.RecentActivityAdapter
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.data.EvcDatabase
import org.belbezo.evc.android.data.models.DbAudit
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.UserAudit
import org.belbezo.evc.android.ui.main.MainScreenFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Recent activity from home: the audits a page at a time, pull to refresh, the info card. */
@RunWith(RobolectricTestRunner::class)
class RecentActivityFragmentTest {
    private val f = MainScreenFixture()

    @Before
    fun setUp() {
        f.start()
    }

    @After
    fun tearDown() = f.stop()

    @Test
    fun showsTheAuditsNewestFirstAPageAtATime() {
        val db = GlobalContext.get().get<EvcDatabase>()
        runBlocking { repeat(30) { db.auditDao().insert(DbAudit(auId = f.user.auId, type = 1, createdDate = 1000L + it)) } }
        f.open(R.id.action_home_to_activity)
        val list = f.activity.findViewById<RecyclerView>(R.id.recent_activity_recycler_view)
        val items = (list.adapter as RecentActivityAdapter).items
        f.waitFor { items.size == 25 }
        // the account was made last
        assertEquals(0, (items.first() as UserAudit).actionType)

        list.scrollBy(0, 100_000)
        f.waitFor { items.size == 31 }
        assertEquals(1000L, (items.last() as UserAudit).date.time)

        // pull to refresh starts again from the first page
        val refresh = f.activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        f.waitFor { items.size == 25 && !refresh.isRefreshing }
    }

    @Test
    fun theInfoCardShowsTheFirstTimeAndComesBackFromTheMenu() {
        f.open(R.id.action_home_to_activity)
        val binding = (f.screen() as RecentActivityFragment).binding as RecentActivityBinding
        assertEquals(View.VISIBLE, binding.mboundView1.visibility)
        assertFalse(shadowOf(f.activity).optionsMenu.findItem(R.id.menu_info).isVisible)

        binding.actionButton.performClick()
        f.waitFor { binding.mboundView1.visibility == View.GONE && shadowOf(f.activity).optionsMenu.findItem(R.id.menu_info).isVisible }

        assertTrue(shadowOf(f.activity).clickMenuItem(R.id.menu_info))
        f.waitFor { binding.mboundView1.visibility == View.VISIBLE }
        assertFalse(shadowOf(f.activity).optionsMenu.findItem(R.id.menu_info).isVisible)
    }
}
