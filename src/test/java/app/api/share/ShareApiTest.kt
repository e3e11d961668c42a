/*
 * Runs the app's share and upload clients, built from the app's own Koin definitions, against one
 * stub share server for the whole class. A test asks ShareApi for a share, UploadApi sends the
 * archive and the manifest to the put URLs that share returned, and the assertions read back what
 * the server stored. The server's state outlives each test, so each test uses its own share id,
 * and a queued failure applies to the next request only.
 */
package app.api.share

import app.api.base.Failure
import app.api.base.Success
import app.api.share2.UploadApi
import app.databinding.ApiConstants
import app.di.EvcSettingsDefinition
import app.di.ShareServiceDefinition
import app.di.ShareApiDefinition
import app.di.UploadServiceDefinition
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.File
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.api.share.ShareService
import org.belbezo.evc.android.models.api.Recipient
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import stubs.server.ShareServer
import app.api.share2.ShareApi as UploadService

class ShareApiTest {

    companion object {
        // ApiEndpoints copies the base URL once, so one server serves the whole run
        private val server = ShareServer().apply {
            // The base URL is read after start() and set before any client is built, so every
            // client points at this server.
            start()
            ApiConstants.DOCUSAFE_API_DEV = baseUrl()
            // The server demands the app's API key, so each passing call also shows that the
            // clients send it.
            requireApiKey(ApiConstants.DOCUSAFE_API_KEY)
        }
    }

    // The clients as the app's Koin definitions build them
    private val koin = koinApplication {
        // koinApplication keeps this container out of the global Koin context, and JUnit builds it
        // anew for each test instance, so no single is shared between tests.
        modules(module {
            single { Gson() }
            single { ShareServiceDefinition.INSTANCE.invoke(this, it) as ShareService }
            single { UploadServiceDefinition.INSTANCE.invoke(this, it) as UploadService }
            single { ShareApiDefinition.instance.invoke(this, it) as ShareApi }
            single { EvcSettingsDefinition.instance.invoke(this, it) as UploadApi }
        })
    }.koin

    @Test
    fun sharesTheArchiveAndItsManifest() = runBlocking {
        // Each byte is its index modulo 256 as a signed value, so index 300 holds 44 and index 200
        // holds -56; the array check below catches reordering or truncation.
        val archive = File.createTempFile("archive-", "").apply { writeBytes(ByteArray(5000) { it.toByte() }) }
        val share = (koin.get<ShareApi>().generateShare("share-1", archive.name) as Success).value!!
        val uploads = koin.get<UploadApi>()

        assertTrue(uploads.uploadFile(share.evidenceZipFile!!.s3PutObjectUrl!!, archive) is Success)
        val files = listOf("JPEG_1.jpg", "metaData.json")
        val sent = uploads.uploadManifest(share.manifestFile!!.s3PutObjectUrl!!, "k3Y5alt8", "123456", files, listOf(Recipient("Ann", "ann@example.invalid")))
        assertTrue(sent is Success)

        assertArrayEquals(archive.readBytes(), server.archive("share-1"))
        val manifest = JsonParser.parseString(String(server.manifest("share-1")!!)).asJsonObject
        assertEquals(Base64.getEncoder().encodeToString("k3Y5alt8".toByteArray()), manifest["salt"].asString)
        assertEquals(files, manifest["zipMemberFileNames"].asJsonArray.map { it.asString })
        assertEquals("ann@example.invalid", manifest["recipients"].asJsonArray[0].asJsonObject["emailAddress"].asString)
        // The shared secret sealed with the code: IV, ciphertext and tag
        val sealed = Base64.getDecoder().decode(manifest["encryptedSharedSecret"].asString)
        // The ciphertext is as long as the secret in bytes, which equals its length in characters
        // only for single-byte characters; a 32-character secret would give 12 + 32 + 16 = 60
        // bytes.
        assertEquals(12 + ApiConstants.sharedSecret.length + 16, sealed.size)
    }

    /**
     * The timeout turns a hang on a zero-length body into a failure instead of a stalled run.
     */
    @Test(timeout = 10_000)
    fun anEmptyArchiveIsSent() = runBlocking {
        val archive = File.createTempFile("archive-", "")
        val share = (koin.get<ShareApi>().generateShare("share-3", archive.name) as Success).value!!
        assertTrue(koin.get<UploadApi>().uploadFile(share.evidenceZipFile!!.s3PutObjectUrl!!, archive) is Success)
        assertEquals(0, server.archive("share-3")!!.size)
    }

    @Test
    fun aServerErrorReachesTheCallerWithItsMessage() = runBlocking {
        // Only the next request fails, which here is the generateShare call on the following line.
        server.failNext(503, "Shares are paused")
        val result = koin.get<ShareApi>().generateShare("share-2", "archive-2")
        assertEquals("Shares are paused", (result as Failure).message)
    }
}
