/*
 * Drives ChangePinViewModel against a UserService that is backed by an in-memory Room database and
 * the default shared preferences. Each view model call returns a Job. settle pumps the main looper
 * until that Job completes, then idles the looper once more so that posted LiveData values land.
 * The tests then read users and audits back through UserService to see what the change or the
 * failed attempt left behind.
 */
package app.settings.more.changepin

import org.belbezo.evc.android.waitOnMainLooper
import android.os.Looper
import android.preference.PreferenceManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.collection.service.UserService
import app.core.PreferencesStore
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.data.EvcDatabase
import org.belbezo.evc.android.dev.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The PIN change: a wrong current PIN is audited; a new PIN replaces the old and keeps the audits. */
@RunWith(RobolectricTestRunner::class)
class ChangePinViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * The database is in memory, so each test starts with no users or audits. It is closed in
     * tearDown.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, EvcDatabase::class.java).build()
    private val users = UserService(Gson(), db.auditDao(), db.userDao(), PreferencesStore(PreferenceManager.getDefaultSharedPreferences(app)))
    private val vm = ChangePinViewModel(app, users)

    @After
    fun tearDown() {
        db.close()
        // currentUser is static, so it is cleared to keep one test's user out of the next.
        EvcApp.currentUser = null
        stopKoin()
    }

    private fun settle(job: Job) {
        // The work runs off the main thread and posts back to it, so the looper must be pumped
        // while waiting.
        waitOnMainLooper { job.isCompleted }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theNewPinAloneOpensTheAccountAndTheAuditsStayReadable() = runBlocking {
        val user = users.createUser("ann", "1234")!!
        users.logAudit(user, 3, "Saved Doc")
        EvcApp.currentUser = user

        // oldpin carries the current PIN and pin carries the new one.
        settle(vm.updateUserData(user.copy(pin = "5678", oldpin = "1234")))
        assertEquals(true, vm.errorEvent.value?.peekContent())
        assertNull(users.getUserData("ann", "1234"))
        val changed = users.getUserData("ann", "5678")!!
        // The user keeps the same auId, so audits written before the change still belong to the
        // changed user.
        assertEquals(user.auId, changed.auId)
        // The audits are keyed by action type. Type 3 is the audit logged above and type 4 is
        // written by the change.
        val titles = users.getAuditForUser(changed, 1, 10).associate { it.actionType to it.rawTitle }
        assertEquals("Saved Doc", titles[3])
        assertEquals(app.getString(R.string.audit_action_pin_change_success), titles[4])
    }

    @Test
    fun aWrongCurrentPinIsAuditedAsAFailedChange() = runBlocking {
        val user = users.createUser("ann", "1234")!!
        // A wrong entry writes one type 4 audit with the failed title. The stored user stays as it
        // was, so the old PIN still finds it.
        settle(vm.onWrongPinEntered(user))
        val audit = users.getAuditForUser(user, 1, 10).single { it.actionType == 4 }
        assertEquals(app.getString(R.string.audit_action_pin_change_failed), audit.rawTitle)
        assertEquals(user, users.getUserData("ann", "1234"))
    }
}
