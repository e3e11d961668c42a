/*
 * Checks that Koin, as started by EvcApp, can build every definition it registers. Some
 * definitions need setup before they can be built: an initialized WorkManager, a local Google
 * account and a signed-in user. With those in place, the test reads the root scope's definitions,
 * checks how many there are and resolves each primary and secondary type. After the test, Koin is
 * stopped and the global state held outside it is reset.
 */
package org.belbezo.evc.android.app

import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.drive.GoogleDriveServiceProvider
import app.drive.signin.GoogleSignInHelper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.belbezo.evc.android.models.UserData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternal
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(KoinInternal::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = EvcApp::class)
class EvcAppKoinTest {

    @After
    fun stop() {
        stopKoin()
        // the singles cached outside Koin, so that later tests start afresh
        GoogleDriveServiceProvider.cachedService = null
        GoogleSignInHelper.cachedClient = null
        // Drops the WorkManager instance that the test initializes.
        WorkManagerImpl.setDelegate(null)
        // Removes the local account set by the test.
        GoogleSignIn.clearLocalAccount()
        EvcApp.currentUser = null
    }

    @Test
    fun koinStartedByEvcAppResolvesEveryDefinition() {
        val app = ApplicationProvider.getApplicationContext<EvcApp>()
        // Initialized with a default Configuration so that definitions that use WorkManager can be
        // built.
        WorkManager.initialize(app, Configuration.Builder().build())
        // A local account lets GoogleSignIn report a signed-in account to definitions that ask for
        // one.
        GoogleSignIn.setLocalAccount(GoogleSignInAccount("1", "ann@example.org", "Ann"), true)
        // the documentation screen's view model is only built for a signed-in user
        EvcApp.currentUser = UserData(pin = "1234", username = "ann")

        val koin = GlobalContext.get()
        // _scopeDefinition is internal to Koin, which is why the class opts in to KoinInternal.
        val definitions = koin.scopeRegistry.rootScope._scopeDefinition.definitions
        // androidContext, the 16 singles of AppModuleDefinition, the 21 view models and 6 helpers of
        // AppModule and the 8 definitions of ServiceModuleDef
        assertEquals(52, definitions.size)
        for (definition in definitions) {
            for (type in listOf(definition.primaryType) + definition.secondaryTypes) {
                // Each type is resolved with no qualifier and no parameters, so a definition that
                // needs either fails here.
                val instance: Any = koin.get(type, null, null)
                // The message names the type whose instance did not match.
                assertTrue("$type", type.isInstance(instance))
            }
        }
    }
}
