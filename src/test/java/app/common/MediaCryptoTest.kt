/*
 * Stores 70,000 seeded random bytes encrypted under a random file name, then reads them back two
 * ways: through decryptFile as an export, and through the Glide model loader registered for
 * EncryptedFileWrapper. The file name takes part in decryption, since opening the same file under
 * another name fails the GCM tag check.
 */
package app.common

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.util.UUID
import javax.crypto.AEADBadTagException
import kotlin.random.Random
import org.belbezo.evc.android.glidemodules.EncryptedFileWrapper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaCryptoTest {

    // EvcApp, the app of each test, starts Koin
    @After
    fun stopAppKoin() = stopKoin()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val plain = Random(7).nextBytes(70_000)
    private val name = UUID.randomUUID().toString()
    /**
     * JUnit builds a new instance for each test, so each test writes its own file under a fresh
     * UUID. The seeded Random keeps the contents the same in every run.
     */
    private val file = File(app.filesDir, name).also { f -> f.outputStream().use { plain.inputStream().encryptTo(name, it) } }

    @Test
    fun mediaFileIsStoredEncryptedAndReadBackByDecryptFileAndGlide() {
        // The stored file is exactly one 16-byte GCM tag longer than the input, so 70,000 plain
        // bytes give 70,016 and nothing else is added.
        assertEquals(plain.size + 16, file.length().toInt())
        // The leading bytes must differ from the input, so the content is not written as-is.
        assertFalse(file.readBytes().copyOf(plain.size).contentEquals(plain))

        val out = ByteArrayOutputStream()
        file.inputStream().use { decryptFile(it, name, out, isExport = true) }
        assertArrayEquals(plain, out.toByteArray())

        var glide: ByteArray? = null
        // Glide finds the loader through the app's Glide module, as the thumbnails load it
        Glide.tearDown() // a Glide of an earlier test keeps that test's app
        val model = EncryptedFileWrapper(name, name)
        val loader = Glide.get(app).registry.getModelLoaders(model).first()
        // The assertion below reads glide right after loadData, so it relies on the fetcher
        // calling back before returning. A load failure is rethrown, so the test fails with the
        // loader's own error.
        loader.buildLoadData(model, 100, 100, Options())!!.fetcher.loadData(Priority.NORMAL, object : DataFetcher.DataCallback<Any> {
            override fun onDataReady(data: Any?) { glide = (data as InputStream).readBytes() }
            override fun onLoadFailed(e: Exception) = throw e
        })
        assertArrayEquals(plain, glide)
    }

    @Test(expected = AEADBadTagException::class)
    fun anotherFileNameDoesNotDecrypt() {
        file.inputStream().use { decryptFile(it, "other", ByteArrayOutputStream()) }
    }
}
