package app.common

import android.util.Base64
import app.databinding.ApiConstants
import at.favre.lib.crypto.HKDF
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/*
 * The app's own crypto.
 *
 * Media files (photos, videos, audio, previews) are stored in filesDir under a random file name and
 * encrypted with AES/GCM (128-bit tag); key and IV (16 bytes each) come from HKDF-SHA256 of the file
 * name with ApiConstants.HKDF_SALT as salt and "encKey" / "ivKey" as info, the scheme that
 * app.secure.EncryptedDataSource reads.
 *
 * Strings (collections, folder names, audit fields, the user record) are encrypted with a
 * passphrase: PBKDF2WithHmacSHA256 (random 16-byte salt) gives an AES-256 key for AES/GCM with a
 * random 12-byte IV; the text is Base64 (no wrap) of salt + IV + ciphertext and tag.
 */

private const val GCM = "AES/GCM/NoPadding"
private const val GCM_TAG_BITS = 128
private const val PBKDF2 = "PBKDF2WithHmacSHA256"
private const val PBKDF2_ITERATIONS = 10000
private const val SALT_SIZE = 16
private const val IV_SIZE = 12

private val random = SecureRandom()

private fun randomBytes(size: Int) = ByteArray(size).also { random.nextBytes(it) }

private fun passphraseKey(passphrase: String, salt: ByteArray): SecretKeySpec {
    val spec = PBEKeySpec(passphrase.toCharArray(), salt, PBKDF2_ITERATIONS, 256)
    return SecretKeySpec(SecretKeyFactory.getInstance(PBKDF2).generateSecret(spec).encoded, "AES")
}

/** Runs [input] through [cipher] into [output]; both streams stay open for the caller to close. */
private fun crypt(cipher: Cipher, input: InputStream, output: OutputStream) {
    val buffer = ByteArray(8192)
    while (true) {
        val read = input.read(buffer)
        if (read < 0) break
        cipher.update(buffer, 0, read)?.let { output.write(it) }
    }
    output.write(cipher.doFinal())
}

/** The media file cipher of [cypherFileName] in [mode] (see the top of this file). */
private fun mediaFileCipher(mode: Int, cypherFileName: String): Cipher {
    val salt = ApiConstants.HKDF_SALT.toByteArray(Charsets.UTF_8)
    val ikm = cypherFileName.toByteArray(Charsets.UTF_8)
    val hkdf = HKDF.fromHmacSha256()
    val key = hkdf.extractAndExpand(salt, ikm, "encKey".toByteArray(Charsets.UTF_8), 16)
    val iv = hkdf.extractAndExpand(salt, ikm, "ivKey".toByteArray(Charsets.UTF_8), 16)
    return Cipher.getInstance(GCM).apply { init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(GCM_TAG_BITS, iv)) }
}

/** Encrypts [inputStream] into [outputStream] as the media file named [cypherFileName]. */
fun encryptFile(inputStream: InputStream?, cypherFileName: String, outputStream: OutputStream) {
    crypt(
        mediaFileCipher(Cipher.ENCRYPT_MODE, cypherFileName),
        inputStream ?: throw FileNotFoundException(cypherFileName),
        outputStream
    )
}

/**
 * Decrypts the media file named [cypherFileName] from [inputStream] into [outputStream]. [isExport]
 * tells that the plain copy leaves the app's storage (export, playback copy); the decryption is the
 * same. A file altered or read with another name fails (AEADBadTagException) and writes nothing.
 */
@Suppress("UNUSED_PARAMETER")
fun decryptFile(inputStream: InputStream?, cypherFileName: String, outputStream: OutputStream, isExport: Boolean = false) {
    crypt(
        mediaFileCipher(Cipher.DECRYPT_MODE, cypherFileName),
        inputStream ?: throw FileNotFoundException(cypherFileName),
        outputStream
    )
}

/** [encryptFile] with the plain stream as receiver. */
fun InputStream?.encryptTo(cypherFileName: String, outputStream: OutputStream) =
    encryptFile(this, cypherFileName, outputStream)

/** Encrypts [text] with [passphrase]; null when it can't be done. */
fun encryptString(text: String, passphrase: String): String? = try {
    val salt = randomBytes(SALT_SIZE)
    val iv = randomBytes(IV_SIZE)
    val cipher = Cipher.getInstance(GCM)
    cipher.init(Cipher.ENCRYPT_MODE, passphraseKey(passphrase, salt), GCMParameterSpec(GCM_TAG_BITS, iv))
    Base64.encodeToString(salt + iv + cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
} catch (e: Exception) {
    null
}

/** Decrypts a text of [encryptString]; null for another passphrase or a text that is not one. */
fun decryptString(text: String, passphrase: String): String? = try {
    val bytes = Base64.decode(text, Base64.NO_WRAP)
    val cipher = Cipher.getInstance(GCM)
    cipher.init(
        Cipher.DECRYPT_MODE,
        passphraseKey(passphrase, bytes.copyOfRange(0, SALT_SIZE)),
        GCMParameterSpec(GCM_TAG_BITS, bytes, SALT_SIZE, IV_SIZE)
    )
    val offset = SALT_SIZE + IV_SIZE
    String(cipher.doFinal(bytes, offset, bytes.size - offset), Charsets.UTF_8)
} catch (e: Exception) {
    null
}

/**
 * One-way hash of [usernamePin] (PBKDF2WithHmacSHA256 salted with [salt], Base64): the same input
 * always gives the same hash, which finds the user row. Null when it can't be made (an empty salt).
 */
fun hashPin(usernamePin: String, salt: String): String? = try {
    val spec = PBEKeySpec(usernamePin.toCharArray(), salt.toByteArray(Charsets.UTF_8), PBKDF2_ITERATIONS, 256)
    Base64.encodeToString(SecretKeyFactory.getInstance(PBKDF2).generateSecret(spec).encoded, Base64.NO_WRAP)
} catch (e: Exception) {
    null
}

/**
 * Wraps [password] with the biometric [key] (a keystore AES key) through [cipher] (AES/CBC): Base64
 * of the IV, ":", Base64 of the ciphertext. Null without a key.
 */
fun encryptBiometricKey(password: String, cipher: Cipher, key: SecretKey?): String? {
    if (key == null) return null
    cipher.init(Cipher.ENCRYPT_MODE, key)
    val encrypted = cipher.doFinal(password.toByteArray(Charsets.UTF_8))
    return Base64.encodeToString(cipher.iv, Base64.NO_WRAP) + ":" + Base64.encodeToString(encrypted, Base64.NO_WRAP)
}

/**
 * Unwraps a [biometricKey] of [encryptBiometricKey]. Null without a key; keystore errors (such as
 * KeyPermanentlyInvalidatedException) reach the caller.
 */
fun decryptBiometricKey(biometricKey: String, cipher: Cipher, key: SecretKey?): String? {
    if (key == null) return null
    val (iv, encrypted) = biometricKey.split(":").map { Base64.decode(it, Base64.NO_WRAP) }
    cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
    return String(cipher.doFinal(encrypted), Charsets.UTF_8)
}

/**
 * Encrypts [inputStream] into [outputStream] with [password] and [salt] (share archive and manifest
 * secret): key = PBKDF2WithHmacSHA256(password, UTF-8 salt, 10000 iterations, 256 bits); output =
 * 12-byte random IV, then AES/GCM ciphertext with its 16-byte tag.
 */
fun encryptWithPassword(inputStream: InputStream, password: String, outputStream: OutputStream, salt: String) {
    val iv = randomBytes(IV_SIZE)
    val cipher = Cipher.getInstance(GCM)
    cipher.init(Cipher.ENCRYPT_MODE, passphraseKey(password, salt.toByteArray(Charsets.UTF_8)), GCMParameterSpec(GCM_TAG_BITS, iv))
    outputStream.write(iv)
    crypt(cipher, inputStream, outputStream)
}
