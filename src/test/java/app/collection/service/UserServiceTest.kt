/*
 * Checks UserService on the shared EvcDatabase, emptied before each test, with EvcApp.currentUser
 * cleared after each. It covers account creation, PIN login and the audits each step writes, the
 * lockout rule after failed logins, and biometric login through FakeAndroidKeyStore. The two
 * helpers at the end repeat what the login code does, so the tests drive the service the same way.
 */
package app.collection.service

import org.koin.core.context.stopKoin
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.core.PreferencesStore
import com.google.gson.Gson
import javax.crypto.Cipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.data.EvcDatabase
import org.belbezo.evc.android.models.UserAudit
import org.belbezo.evc.android.models.extensions.getDifferenceMS
import org.belbezo.evc.android.models.extensions.isWithinMinutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserServiceTest {

    // EvcApp starts Koin for each test's application; stop it for the next one
    @After
    fun stopKoinAfterTest() = stopKoin()

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val db = EvcDatabase.getInstance(context)
    private val service = UserService(Gson(), db.auditDao(), db.userDao(), PreferencesStore(PreferenceManager.getDefaultSharedPreferences(context)))

    // The database is a process-wide singleton that outlives each test: empty it the way the app
    // does when an account is deleted (clearAllTables, off the main thread).
    @Before
    fun emptyDatabase() = runBlocking { withContext(Dispatchers.IO) { db.clearAllTables() } }

    /**
     * Biometric login sets the current user, so it is cleared before the next test.
     */
    @After
    fun logOut() { EvcApp.currentUser = null }

    @Test
    fun aUserLogsInWithItsPinOnlyAndEachAttemptLeavesItsAudit() = runBlocking {
        val user = service.createUser("ann@example.org", "1234")!!
        // A second account with the same username is refused with null.
        assertNull(service.createUser("ann@example.org", "1234"))

        assertEquals(user, service.getUserData("ann@example.org", "1234"))
        service._insertAudit(user, user.auId, 1)
        assertNull(service.getUserData("ann@example.org", "9999"))
        service.isAuditActionEnabled(2)
        service.logAudit(user, 3, "Saved Doc")

        val audits = service.getAuditForUser(user, 1, 10)
        // One audit of each type from 0 to 3 is expected, and sorting removes any dependence on
        // the order they come back in.
        assertEquals(listOf(0, 1, 2, 3), audits.map { it.actionType }.sorted())
        assertEquals("Saved Doc", audits.single { it.actionType == 3 }.rawTitle)
        // The stored row's title differs from the plain one, and reading it with a wrong PIN
        // yields an empty title rather than an error.
        assertNotEquals("Saved Doc", db.auditDao().findByAuId(user.auId)!!.single { it.type == 3 }.rawTitle)
        assertEquals("", service.getAuditForUser(user.copy(pin = "9999"), 1, 10).single { it.actionType == 3 }.rawTitle)
    }

    @Test
    fun threeFailedLoginsWithinFiveMinutesMeanLockout() = runBlocking {
        service.createUser("bob@example.org", "1111")
        repeat(2) { failLogin() }
        // After two failures the three latest audits are not yet three recent failures, so there
        // is no lockout.
        assertFalse(isLockedOut(service.getAudits(3)))

        failLogin()
        val recent = service.getAudits(3)
        assertTrue(isLockedOut(recent))
        // The first audit returned is between 1 ms and five minutes (300 000 ms) old.
        assertTrue(recent.first().getDifferenceMS() in 1..300_000)
    }

    @Test
    fun biometricLoginUnwrapsTheUserWithItsKeystoreKey() = runBlocking {
        // Installed before any key is generated, so the service's keystore calls reach the fake
        // provider.
        FakeAndroidKeyStore.install()
        val user = service.createUser("cy@example.org", "2222")!!
        assertFalse(service.hasBiometricLogin("cy@example.org"))

        // A new cipher instance is passed each time, once for setup and once for login.
        assertTrue(service.setBiometricLoginForUser(user, Cipher.getInstance("AES/CBC/PKCS5Padding")))
        assertTrue(service.hasBiometricLogin("cy@example.org"))
        val back = service.getUserDataWithBiometricByUsername("cy@example.org", Cipher.getInstance("AES/CBC/PKCS5Padding"))
        assertNotNull(back!!.biometricKey)
        assertEquals(EvcApp.currentUser, back)
        // The returned user carries a biometric key and otherwise equals the created one.
        assertEquals(user, back.copy(biometricKey = null))
    }

    // What the PIN login does on a wrong PIN (LoginPinUserCoroutine)
    private suspend fun failLogin() {
        // A wrong PIN returns null, and the audit of type 2 written next is what the lockout rule
        // counts.
        assertNull(service.getUserData("bob@example.org", "0000"))
        service.isAuditActionEnabled(2)
    }

    // The rule of LoginViewModel.handleCheckLockout
    private fun isLockedOut(recent: List<UserAudit>) =
        recent.size == 3 && recent.all { it.actionType == 2 && it.isWithinMinutes() }
}
