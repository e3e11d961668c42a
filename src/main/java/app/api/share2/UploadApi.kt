/*
 * Sends the two parts of a share through ShareApi: a manifest holding the shared secret encrypted
 * with the user's password, and each file's raw bytes. uploadManifest encrypts
 * ApiConstants.sharedSecret in memory, Base64-encodes it alongside the salt and posts a
 * ShareManifest. uploadFile reads a file whole and posts it as octet-stream. Both return the
 * Result of BaseApi's apiCall.
 */
package app.api.share2

import android.util.Base64
import app.databinding.ApiConstants
import app.api.base.BaseApi
import app.api.base.Result
import app.common.encryptWithPassword
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.models.api.Recipient
import org.belbezo.evc.android.models.api.ShareManifest
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class UploadApi(private val uploadService: ShareApi) : BaseApi() {

    suspend fun uploadManifest(
        shareId: String,
        manifestPass: String,
        password: String,
        fileIds: List<String>,
        recipients: List<Recipient>
    ): Result<Unit> {

        var result: ByteArray? = null
        try {
            val key = ApiConstants.sharedSecret.toByteArray()
            val keyInputStream: InputStream = ByteArrayInputStream(key)
            val baos = ByteArrayOutputStream(80)

            // Writes into baos from the shared-secret stream, the password and the salt
            encryptWithPassword(keyInputStream, password, baos, manifestPass)
            result = baos.toByteArray()
            keyInputStream.close()
            baos.flush()
            baos.close()
        } catch (e: Exception) {
            EvcApp.logException(e, "DocuSAFE:App")
        }

        val pass = Base64.encodeToString(result, Base64.NO_WRAP)
        // manifestPass is sent as the salt, as Base64 of its raw bytes; it is the same value
        // passed to encryptWithPassword above.
        val salt =
            Base64.encodeToString(manifestPass.toByteArray(), Base64.NO_WRAP)

        val manifest =
            ShareManifest(
                encryptedSharedSecret = pass,
                salt = salt,
                zipMemberFileNames = fileIds,
                recipients = recipients
            )

        return apiCall { uploadService.uploadManifest(shareId, manifest) }
    }

    suspend fun uploadFile(shareId: String, file: File): Result<Unit> {

        val inputStream = FileInputStream(file)
        // The buffer is sized from available() before any read. A zero-length file gives an empty
        // array, so the loop is skipped and an empty body is sent.
        val bytes = ByteArray(inputStream.available())
        inputStream.use { while (bytes.isNotEmpty() && inputStream.read(bytes) != -1); }

        val body = bytes.toRequestBody("application/octet-stream".toMediaType())
        return apiCall { uploadService.uploadBinary(shareId, body) }
    }
}
