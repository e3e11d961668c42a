/*
 * Covers the login screen after splash and welcome for a returning user. It checks creating the
 * first user, logging in with a PIN, the countdown and lockout after wrong PINs, biometric login,
 * the in-text links, and the sign-out path when no user id is given. Users are made through the
 * UserService that Koin provides, and the LoginFragment's view model is reached through the login
 * nav host. Success is detected by LoginActivity starting MainActivity.
 */
package org.belbezo.evc.android.ui.landing.login

import app.collection.service.FakeAndroidKeyStore
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.biometric.PromptAccess
import androidx.core.os.bundleOf
import app.client.mobile.core.text.ColoredClickableSpan
import app.collection.service.UserService
import app.common.RevealAnimationSettings
import app.databinding.ViewIds
import com.google.android.gms.auth.api.signin.GoogleSignIn
import javax.crypto.Cipher
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.resource.AppResource
import org.belbezo.evc.android.ui.landing.LandingTestKit
import org.belbezo.evc.android.ui.landing.LoginActivity
import org.belbezo.evc.android.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Jobs 4 to 7: first login, PIN login and its lockout, biometric login, the links. */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {

    private val kit = LandingTestKit()

    @Before
    fun setUp() = kit.start()

    @After
    fun tearDown() = kit.stop()

    /**
     * The username "g1" matches the user id that returningUser stores from the test account, so
     * openLogin then shows the login button instead of create.
     */
    private fun existingUser() = runBlocking { GlobalContext.get().get<UserService>().createUser("g1", "1234")!! }

    /**
     * The login screen is the primary navigation fragment of the nav host's child fragment
     * manager.
     */
    private fun fragment(activity: LoginActivity) = activity.supportFragmentManager
        .findFragmentById(ViewIds.login_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as LoginFragment

    /**
     * peek does not remove the started intent, so waitUntil can poll this repeatedly.
     */
    private fun mainOpened(activity: LoginActivity): Intent? =
        shadowOf(activity).peekNextStartedActivity()?.takeIf { it.component?.className == MainActivity::class.java.name }

    private fun login(activity: LoginActivity, pin: String, button: Int = ViewIds.login_button) {
        kit.enterPin(activity, pin)
        kit.click(activity, button)
    }

    /**
     * single throws unless exactly one ColoredClickableSpan in the view's text carries this
     * linkKey.
     */
    private fun span(activity: LoginActivity, textId: Int, key: String): Pair<ColoredClickableSpan, TextView> {
        val view = activity.findViewById<TextView>(textId)
        val text = view.text as Spanned
        return text.getSpans(0, text.length, ColoredClickableSpan::class.java).single { it.linkKey == key } to view
    }

    @Test
    fun firstPinWithTheTermsAcceptedCreatesTheUserAndOpensMain() {
        val activity = kit.openLogin()
        assertEquals(View.VISIBLE, activity.findViewById<View>(ViewIds.create_btn_container).visibility)
        login(activity, "1234", ViewIds.create_btn_container)
        // With the terms box unticked, the create button only shows this dialog and opens nothing.
        assertEquals(activity.getString(R.string.app_name) to activity.getString(R.string.login_terms_not_accepted), kit.lastDialog())

        kit.click(activity, ViewIds.login_terms_checkbox)
        login(activity, "1234", ViewIds.create_btn_container)
        kit.waitUntil { mainOpened(activity) != null }
        // The start intent carries the reveal-animation settings, and LoginActivity finishes
        // behind MainActivity.
        assertNotNull(mainOpened(activity)!!.getParcelableExtra<RevealAnimationSettings>("DocuSAFE:CircularReveal"))
        assertTrue(activity.isFinishing)
        assertEquals("g1", EvcApp.currentUser?.username)
        // The logged-in user's id is what is stored as the current user id.
        assertEquals(EvcApp.currentUser?.userId, kit.prefs.preferences.getString("DocuSAFE:UserId", null))
    }

    @Test
    fun rightPinOpensMain() {
        existingUser()
        val activity = kit.openLogin()
        assertEquals(View.VISIBLE, activity.findViewById<View>(ViewIds.login_button).visibility)
        kit.click(activity, ViewIds.login_terms_checkbox)
        login(activity, "1234")
        kit.waitUntil { mainOpened(activity) != null }
        assertEquals("g1", EvcApp.currentUser?.username)
    }

    @Test
    fun wrongPinsCountDownThenLockTheScreenUntilTheTimeIsUp() {
        existingUser()
        val activity = kit.openLogin()
        kit.click(activity, ViewIds.login_terms_checkbox)
        login(activity, "0000")
        // The message counts the tries left, giving 2 after the first wrong PIN, 1 after the
        // second, and the lockout text after the third.
        kit.waitUntil { kit.lastDialog()?.second == activity.getString(R.string.err_msg_login, 2) }
        login(activity, "0001")
        kit.waitUntil { kit.lastDialog()?.second == activity.getString(R.string.err_msg_login, 1) }
        login(activity, "0002")
        kit.waitUntil { kit.lastDialog()?.second == activity.getString(R.string.err_msg_login_lockout) }
        // peekContent reads the event without consuming it, so the screen still sees it.
        val lockout = fragment(activity).viewModel.lockout
        assertEquals(true, lockout.value?.peekContent())
        kit.enterPin(activity, "1234")
        // While the lockout holds, the button stays disabled even with the right PIN typed.
        assertFalse(activity.findViewById<View>(ViewIds.login_button).isEnabled)

        // This moves the main looper's clock on five minutes, which must cover the lockout time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        kit.waitUntil { lockout.value?.peekContent() == false }
        login(activity, "1234")
        kit.waitUntil { mainOpened(activity) != null }
    }

    @Test
    fun biometricLoginOpensMainWhenTheUserEnabledIt() {
        FakeAndroidKeyStore.install()
        val users = GlobalContext.get().get<UserService>()
        // A user set up for biometric login plus the stored flag make the login screen show the
        // prompt on its own, without any click.
        runBlocking { users.setBiometricLoginForUser(existingUser(), Cipher.getInstance("AES/CBC/PKCS5Padding")) }
        kit.prefs.preferences.edit().putBoolean("DocuSAFE:BiometricEnabled", true).commit()
        val activity = kit.openLogin()
        kit.waitUntil { PromptAccess.isShowing(activity) }
        PromptAccess.succeed(activity, BiometricPrompt.CryptoObject(Cipher.getInstance("AES/CBC/PKCS5Padding")))
        kit.waitUntil { mainOpened(activity) != null }
        assertEquals("g1", EvcApp.currentUser?.username)
    }

    @Test
    fun termsPrivacyAndPinLinks() {
        val activity = kit.openLogin()
        // The expected URLs come from the view model's resource, so the test does not depend on
        // fixed addresses.
        val resource = fragment(activity).viewModel.resource.value as AppResource
        val (terms, termsText) = span(activity, ViewIds.login_terms_text, "terms")
        terms.onClick(termsText)
        // openedWebPage takes the started intent, so the privacy check further down sees only the
        // second page.
        assertEquals(resource.termsUrl, kit.openedWebPage(activity))
        val (privacy, privacyText) = span(activity, ViewIds.login_terms_text, "privacy")
        privacy.onClick(privacyText)
        assertEquals(resource.privacyUrl, kit.openedWebPage(activity))
        val (pin, subtitle) = span(activity, ViewIds.login_evc_subtitle, "pin")
        pin.onClick(subtitle)
        // The message dialog is shown by posted work, so the looper is idled before it is read.
        kit.idle()
        assertEquals(activity.getString(R.string.msg_title_pin) to activity.getString(R.string.msg_body_pin), kit.lastDialog())
    }

    @Test
    fun withoutAGoogleAccountTheConfirmationSignsOutAndReturnsToSplash() {
        GoogleSignIn.setLocalAccount(kit.account, true)
        val activity = kit.launch()
        // No returningUser here: the screen is opened straight away with a null user id.
        activity.rootNavController.navigate(R.id.dest_login, bundleOf("userId" to null))
        kit.idle()
        assertEquals(activity.getString(R.string.msg_title_google) to activity.getString(R.string.msg_body_google), kit.lastDialog())
        kit.confirmLastDialog()
        assertEquals(R.id.dest_splash, kit.destination(activity))
        // Confirming both signs the Google account out and navigates back to splash.
        assertNull(GoogleSignIn.getLastSignedInAccount(activity))
    }
}
