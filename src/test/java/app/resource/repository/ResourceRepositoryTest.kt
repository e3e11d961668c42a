/*
 * Checks the resource repository against the resource file bundled with the app. The ConfigApi
 * given to the repository throws IOException on every fetch, so every result here comes from the
 * bundled copy. The tests read the parts the screens use: document types, the profile and resource
 * menus, the slider and home action lists, and the https links.
 */
package app.resource.repository

import org.koin.core.context.stopKoin
import org.junit.After
import androidx.test.core.app.ApplicationProvider
import app.api.ConfigApi
import app.api.ResourceApi
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.models.resource.AppResource
import org.belbezo.evc.android.models.resource.ResourceItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class ResourceRepositoryTest {

    // EvcApp starts Koin for each test's application; stop it for the next one
    @After
    fun stopKoinAfterTest() = stopKoin()

    /**
     * Throws on every call, as if the device had no network.
     */
    private val offline = object : ConfigApi {
        override suspend fun fetchConfig(): Response<AppResource> = throw IOException("offline")
    }
    private val repository = ResourceRepository(ResourceApi(offline), Gson())

    @Test
    fun bundledResourcesGiveWhatTheScreensRead() = runBlocking {
        // This test passes true as the first argument and the one below passes false; with either
        // value the throwing fetch leaves only the bundled file to read.
        val resource = repository.getResources(true, ApplicationProvider.getApplicationContext())!!

        // The bundled types have ids 0 through 5, in order. Each one has a non-blank title and an
        // image name that starts with ic_.
        assertEquals((0..5).toList(), resource.documentTypes.map { it.itemTypeId })
        assertTrue(resource.documentTypes.all { it.title.isNotBlank() && it.imageName.startsWith("ic_") })
        val profile = resource.getProfileVisibleMenuItems()
        assertEquals("Account", profile.first())
        assertTrue(profile.any { it is ResourceItem && it.action == "belbezo://docusafe/recover_files" })
        // Each resource menu entry must be either a deep link or a web view.
        assertTrue(resource.getResourceVisibleMenuItems().filterIsInstance<ResourceItem>().all { it.contentType in setOf("DEEP_LINK", "WEBVIEW") })
        assertTrue(resource.newResource.sliderResourceList.isNotEmpty() && resource.homeActionList.isNotEmpty())
        // Each assertion's message is the link itself, so a failure names the value that does not
        // start with https.
        listOf(resource.termsUrl, resource.privacyUrl, resource.googleSignInUrl, resource.deviceSecurity, resource.learnMoreOnFolders)
            .forEach { assertTrue(it, it.startsWith("https://")) }
    }

    @Test
    fun aFailedFetchFallsBackToTheBundledFile() = runBlocking {
        // Even when the fetch fails, the result is the bundled set of six types.
        val resource = repository.getDocumentTypes(false, ApplicationProvider.getApplicationContext())
        assertEquals(6, resource!!.documentTypes.size)
    }
}
