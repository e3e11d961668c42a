/*
 * Checks that a file written by encryptFile can be read back through ExoPlayer DataSource classes,
 * both from the start and from an offset. The file is created as a field is built: random bytes
 * are encrypted into the app's files directory under a random name, and the same name is later
 * given to the data source. readAll opens a DataSpec at a given position and drains the source
 * until it signals end of input.
 */
package app.secure

import org.koin.core.context.stopKoin
import org.junit.After
import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.common.encryptFile
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import kotlin.random.Random
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EncryptedDataSourceTest {

    // EvcApp starts Koin for each test's application; stop it for the next one
    @After
    fun stopKoinAfterTest() = stopKoin()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A fixed seed gives the same 70,000 bytes on every run. That is many 4096-byte buffers, so a
     * read spans many calls.
     */
    private val plain = Random(7).nextBytes(70_000)
    private val name = UUID.randomUUID().toString()
    /**
     * The same name is used as the file name, as encryptFile's name argument and as the data
     * source's name argument.
     */
    private val file = File(app.filesDir, name).also { f -> f.outputStream().use { encryptFile(plain.inputStream(), name, it) } }

    @Test
    fun mediaFileEncryptedByTheAppIsReadByThePlayersDataSourceFromAnyPosition() {
        assertArrayEquals(plain, readAll(EncryptedDataSourceFactory(app, name).createDataSource(), 0))
        // Opening at position 1000 must yield the plain bytes from index 1000 to the end, which is
        // 69,000 bytes.
        assertArrayEquals(plain.copyOfRange(1000, plain.size), readAll(EncryptedDataSource(app, name), 1000))
    }

    private fun readAll(source: DataSource, position: Long): ByteArray {
        source.open(DataSpec.Builder().setUri(Uri.fromFile(file)).setPosition(position).build())
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(4096)
        while (true) {
            val read = source.read(buffer, 0, buffer.size)
            // -1 is the DataSource value for end of input.
            if (read == -1) break
            out.write(buffer, 0, read)
        }
        source.close()
        return out.toByteArray()
    }
}
