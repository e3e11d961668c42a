/*
 * Checks where the splash screen's buttons lead: each test launches a LoginActivity through
 * LandingTestKit, clicks a button and reads the navigation destination. The only thing that
 * differs between the two Continue tests is whether a user id is stored before launch, and it
 * decides between onboarding and welcome.
 */
package org.belbezo.evc.android.ui.landing.splash

import app.databinding.ViewIds
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.ui.landing.LandingTestKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The splash screen sends a new user to onboarding and a returning one to welcome. */
@RunWith(RobolectricTestRunner::class)
class SplashFragmentTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own kit, started in
     * setUp and stopped in tearDown.
     */
    private val kit = LandingTestKit()

    @Before
    fun setUp() = kit.start()

    @After
    fun tearDown() = kit.stop()

    @Test
    fun continueLeadsANewUserToOnboarding() {
        val activity = kit.launch()
        kit.click(activity, ViewIds.splash_continue)
        assertEquals(R.id.dest_onboarding, kit.destination(activity))
    }

    @Test
    fun continueLeadsAStoredUserToWelcome() {
        // Stored before the activity is launched; without it this test is the same as the new-user
        // one and would land on onboarding.
        kit.prefs.setUserId("g1")
        val activity = kit.launch()
        kit.click(activity, ViewIds.splash_continue)
        assertEquals(R.id.dest_welcome, kit.destination(activity))
    }

    @Test
    fun readMoreOpensTheInfoPageWhoseCloseReturns() {
        val activity = kit.launch()
        kit.click(activity, ViewIds.btn_read_more)
        // Read more leads to a destination of its own, and its close action goes back to the
        // splash rather than on to onboarding.
        assertEquals(R.id.dest_splash_welcome, kit.destination(activity))
        kit.click(activity, ViewIds.action_close)
        assertEquals(R.id.dest_splash, kit.destination(activity))
    }
}
