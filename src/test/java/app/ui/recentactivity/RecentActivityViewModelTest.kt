/*
 * Checks RecentActivityViewModel's paging over a UserService backed by an in-memory database. load
 * starts loadAuditLogs for one page, waits on the main looper until the returned Job completes,
 * then returns the auditLogs state. The data is 30 login audits created at 1000 through 1029, plus
 * the audit written through isAuditActionEnabled. The test reads the first two pages in turn.
 */
package app.ui.recentactivity

import org.belbezo.evc.android.waitOnMainLooper
import android.preference.PreferenceManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.collection.service.UserService
import app.core.AppDispatchers
import app.core.PreferencesStore
import app.ui.state.AuditState
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.data.EvcDatabase
import org.belbezo.evc.android.data.models.DbAudit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Recent activity's paging: the user's audits (and the device's own), newest first, 25 a page. */
@RunWith(RobolectricTestRunner::class)
class RecentActivityViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * The database is in memory and closed in tearDown, so each test starts empty.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, EvcDatabase::class.java).build()
    private val prefs = PreferencesStore(PreferenceManager.getDefaultSharedPreferences(app))
    private val users = UserService(Gson(), db.auditDao(), db.userDao(), prefs)
    private val vm = RecentActivityViewModel(AppDispatchers(), users, prefs)

    @After
    fun tearDown() {
        db.close()
        EvcApp.currentUser = null
        stopKoin()
    }

    /**
     * The load runs off the main thread, so the looper is pumped until the Job completes.
     */
    private fun load(page: Int): AuditState {
        val job = vm.loadAuditLogs(page)
        waitOnMainLooper { job.isCompleted }
        return vm.auditLogs.value
    }

    @Test
    fun pagesHoldTwentyFiveAuditsNewestFirst() = runBlocking {
        val user = users.createUser("ann", "1234")!!
        // 30 older logins, then one backup audit of the device
        repeat(30) { db.auditDao().insert(DbAudit(auId = user.auId, type = 1, createdDate = 1000L + it)) }
        // This runs before currentUser is set, and the audit it leaves heads the first page.
        users.isAuditActionEnabled(7)
        EvcApp.currentUser = user

        val first = load(1) as AuditState.Loaded
        // total follows the page that was requested: 1 here and 2 below.
        assertEquals(1, first.total)
        assertEquals(25, first.audits.size)
        // The type 7 audit comes first, then the newest login, which is read as action type 0.
        assertEquals(listOf(7, 0), first.audits.take(2).map { it.actionType })
        val second = load(2) as AuditState.Loaded
        assertEquals(2, second.total)
        // The second page holds the 7 audits left after the first 25.
        assertEquals(7, second.audits.size)
        assertTrue(second.audits.zipWithNext().all { (a, b) -> a.date >= b.date })
        // The oldest login, created at 1000, comes last.
        assertEquals(1000L, second.audits.last().date.time)
    }

    @Test
    fun withoutASignedInUserNothingLoads() {
        // With currentUser null, auditLogs stays at Loading.
        assertEquals(AuditState.Loading.instance, load(1))
    }
}
