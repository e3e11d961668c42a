/*
 * Each test makes a first login through LandingTestKit by ticking the terms, typing PIN 1234 and
 * pressing create. It then opens MainActivity with the intent LoginActivity started. Biometric
 * support is set on the shadowed BiometricManager before MainActivity opens. The tests check
 * whether the opt-in dialog appears and what the "DocuSAFE:BiometricEnabled" preference holds
 * after it is accepted, declined or never offered.
 */
package org.belbezo.evc.android.ui.landing.login

import app.collection.service.FakeAndroidKeyStore
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.biometric.PromptAccess
import androidx.core.view.forEach
import app.databinding.ViewIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import javax.crypto.Cipher
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.ui.landing.LandingTestKit
import org.belbezo.evc.android.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/** After the first login, MainActivity with its chrome and the biometric opt-in. */
@RunWith(RobolectricTestRunner::class)
class GoingToMainTest {

    private val kit = LandingTestKit()

    @Before
    fun setUp() = kit.start()

    @After
    fun tearDown() = kit.stop()

    /** The intent the login screen starts MainActivity with, after a first login. */
    private fun firstLogin(): Intent {
        // openLogin stores the user id but creates no user, so the screen offers the create button
        // rather than the login button.
        val activity = kit.openLogin()
        kit.click(activity, ViewIds.login_terms_checkbox)
        kit.enterPin(activity, "1234")
        kit.click(activity, ViewIds.create_btn_container)
        // The login work runs off the main thread, so the test waits until the start shows up;
        // peek leaves it in place and the next line takes it.
        kit.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Every test calls this before openMain, because the opt-in dialog is read right after
     * MainActivity's setup.
     */
    private fun deviceCanAuthenticate(can: Boolean) {
        val manager = Shadow.extract<ShadowBiometricManager>(kit.app.getSystemService(BiometricManager::class.java))
        manager.setCanAuthenticate(can)
        manager.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
    }

    private fun openMain(intent: Intent): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { kit.idle() }

    @Test
    fun mainOpensOnHomeWithItsToolbarAndBottomNavigation() {
        deviceCanAuthenticate(false)
        val main = openMain(firstLogin())
        assertEquals(R.id.dest_home, main.rootNavController.currentDestination?.id)
        assertNotNull(main.supportActionBar)
        val tabs = mutableListOf<Int>()
        main.findViewById<BottomNavigationView>(ViewIds.main_bottom_navigation).menu.forEach { tabs.add(it.itemId) }
        assertEquals(listOf(R.id.dest_home, R.id.dest_folder, R.id.dest_resource, R.id.dest_more), tabs)
        // no biometrics on this device: nothing offered, nothing stored
        assertNull(kit.lastDialog())
        // contains is false, so neither a true nor a false value was written.
        assertEquals(false, kit.prefs.preferences.contains("DocuSAFE:BiometricEnabled"))
    }

    @Test
    fun acceptedBiometricOptInSetsUpTheLogin() {
        // Only this test reaches the prompt's crypto step; the declined test stops at the dialog
        // and needs no fake key store.
        FakeAndroidKeyStore.install()
        deviceCanAuthenticate(true)
        val main = openMain(firstLogin())
        assertEquals(main.getString(R.string.biometric_opt_in_title), kit.lastDialog()?.first)
        kit.confirmLastDialog()
        kit.waitUntil { PromptAccess.isShowing(main) }
        // The prompt is made to succeed with a CryptoObject that wraps a new cipher instance.
        PromptAccess.succeed(main, BiometricPrompt.CryptoObject(Cipher.getInstance("AES/CBC/PKCS5Padding")))
        // The preference is written after the prompt callback, so the test waits for the key to
        // appear.
        kit.waitUntil { kit.prefs.preferences.contains("DocuSAFE:BiometricEnabled") }
        assertEquals(true, kit.prefs.preferences.getBoolean("DocuSAFE:BiometricEnabled", false))
        assertEquals(main.getString(R.string.biometric_opt_in_successful_msg), kit.lastDialog()?.second)
    }

    @Test
    fun declinedBiometricOptInIsStored() {
        deviceCanAuthenticate(true)
        openMain(firstLogin())
        kit.cancelLastDialog()
        // The default is true, so reading false proves that a false value was stored.
        assertEquals(false, kit.prefs.preferences.getBoolean("DocuSAFE:BiometricEnabled", true))
    }
}
