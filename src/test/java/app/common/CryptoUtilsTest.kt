/*
 * Checks the app's string and stream encryption helpers. Sealing a string is not deterministic,
 * yet each result still opens to the same text. A wrong passphrase or plain input opens to null.
 * PIN hashes depend on both the PIN and the name. The password-encrypted stream opens with plain
 * JCE calls under the scheme described below.
 */
package app.common

import java.io.ByteArrayOutputStream
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CryptoUtilsTest {

    // EvcApp, the app of each test, starts Koin
    @After
    fun stopAppKoin() = stopKoin()

    @Test
    fun stringsOpenOnlyWithTheirPassphraseAndPinHashesAreStable() {
        // The same text and passphrase sealed twice compare unequal, and decryptString still opens
        // the first result.
        val sealed = encryptString("Folder ä", "pass")!!
        assertNotEquals(sealed, encryptString("Folder ä", "pass"))
        assertEquals("Folder ä", decryptString(sealed, "pass"))
        assertNull(decryptString(sealed, "other"))
        // Input that was never sealed opens to null rather than throwing.
        assertNull(decryptString("not encrypted", "pass"))

        assertEquals(hashPin("ann1234", "ann"), hashPin("ann1234", "ann"))
        assertNotEquals(hashPin("ann1234", "ann"), hashPin("ann1235", "ann"))
        assertNotEquals(hashPin("ann1234", "ann"), hashPin("ann1234", "bob"))
    }

    // The share archive's format, as its reader must open it: IV (12 bytes), then AES/GCM with
    // the PBKDF2WithHmacSHA256 key of the password and salt (10000 iterations, 256 bits).
    @Test
    fun passwordEncryptedStreamOpensWithTheDocumentedScheme() {
        val out = ByteArrayOutputStream()
        encryptWithPassword("archive bytes".byteInputStream(), "123456", out, "AbCd1234")
        val sealed = out.toByteArray()

        val key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            .generateSecret(PBEKeySpec("123456".toCharArray(), "AbCd1234".toByteArray(), 10000, 256)).encoded
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // The GCM parameters take the IV from the first 12 bytes of the output and expect a
        // 128-bit tag at its end.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, sealed, 0, 12))
        assertEquals("archive bytes", String(cipher.doFinal(sealed, 12, sealed.size - 12)))
        // 12 bytes of IV, 13 bytes of ciphertext for the 13-character ASCII text (GCM adds no
        // padding) and a 16-byte tag give 41.
        assertEquals(12 + 13 + 16, sealed.size)
    }
}
