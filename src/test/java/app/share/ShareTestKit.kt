package app.share

import android.content.Context
import android.util.Base64
import app.api.share.ShareApi
import app.api.share2.UploadApi
import app.collection.service.UserService
import app.core.PreferencesStore
import app.core.ApiEndpoints
import app.databinding.ApiConstants
import app.di.ApiClientFactory
import app.network.ApiKeyInterceptor
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayInputStream
import java.util.zip.ZipInputStream
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import okhttp3.OkHttpClient
import org.belbezo.evc.android.api.share.ShareService
import org.belbezo.evc.android.data.EvcDatabase
import stubs.server.ShareServer

/**
 * The share replacement server and the app's share clients, as the share tests use them.
 * ApiEndpoints copies the base URL once, when it loads, so the share tests run in a sandbox of
 * their own (SANDBOX) where this one server is set before anything loads ApiEndpoints.
 */
object ShareTestKit {
    /** @Config(instrumentedPackages = [SANDBOX]) gives the share tests their own sandbox. */
    const val SANDBOX = "stubs.server"

    val server: ShareServer by lazy {
        ShareServer().apply { start() }.also {
            ApiConstants.DOCUSAFE_API_DEV = it.baseUrl()
            check(ApiEndpoints.devApiUrl == it.baseUrl()) { "ApiEndpoints was loaded before the share server started" }
        }
    }

    private val retrofit by lazy {
        server
        val client = OkHttpClient.Builder().addInterceptor(ApiKeyInterceptor()).build()
        ApiClientFactory.createRetrofit(ApiClientFactory.INSTANCE, Gson(), client, false)
    }

    fun shareApi() = ShareApi(retrofit.create(ShareService::class.java))

    fun uploadApi() = UploadApi(retrofit.create(app.api.share2.ShareApi::class.java))

    fun userService(context: Context) = EvcDatabase.getInstance(context).let {
        UserService(Gson(), it.auditDao(), it.userDao(), PreferencesStore(context.getSharedPreferences("share-test", 0)))
    }

    fun manifest(shareId: String): JsonObject = JsonParser.parseString(String(server.manifest(shareId)!!)).asJsonObject

    /** The archive's salt, as its manifest gives it (Base64). */
    fun salt(shareId: String) = String(Base64.decode(manifest(shareId).get("salt").asString, Base64.NO_WRAP))

    /** Decrypts an uploaded archive the way its reader would (code and salt) and lists its entries. */
    fun openArchive(archive: ByteArray, code: String, salt: String): Map<String, ByteArray> {
        val spec = PBEKeySpec(code.toCharArray(), salt.toByteArray(), 10000, 256)
        val key = SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded, "AES")
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, archive, 0, 12))
        val zip = ZipInputStream(ByteArrayInputStream(cipher.doFinal(archive, 12, archive.size - 12)))
        return generateSequence { zip.nextEntry }.associate { it.name to zip.readBytes() }
    }
}
