/*
 * Prepares shared information for upload: it writes the information's fields as JSON into app
 * storage, encrypts an archive into a new app-storage file and removes the plain one, and calls
 * the share and upload APIs. encryptFile returns the generated password and leaves the access key
 * and output name in encryptionKey and archiveName, so it must run before any code that reads
 * those fields. The suspend share and upload calls turn API results into a Boolean or a nullable
 * response instead of throwing. createMediaFile is separate and makes timestamped capture files in
 * app-specific external storage.
 */
package app.share.upload

import android.app.Application
import android.os.Environment
import app.api.base.Failure
import app.api.base.Success
import app.api.share.ShareApi
import app.api.share2.UploadApi
import app.base.BaseEventViewModel
import app.collection.service.UserService
import app.common.formatMonthDayYear
import app.resource.repository.ResourceRepository
import app.share.upload.model.ShareDialogContent
import app.share.upload.model.UploadDataModel
import app.share.upload.model.UploadState
import app.common.encryptWithPassword
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.models.Information
import org.belbezo.evc.android.models.MediaType
import org.belbezo.evc.android.models.api.Recipient
import org.belbezo.evc.android.models.api.ShareResponse
import org.belbezo.evc.android.models.base.SingleEvent
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class InformationShareViewModel(
    val app: Application,
    val userService: UserService,
    private val shareApi: ShareApi,
    private val uploadApi: UploadApi,
    resourceRepository: ResourceRepository
) : BaseEventViewModel<UploadState>() {

    lateinit var information: Information

    @JvmField val shareUrl = ObservableField<ShareDialogContent>()

    @JvmField val uploadResult = ObservableField<UploadDataModel>()

    val fileList: ArrayList<String> = ArrayList()

    /**
     * Holds the access key from the latest encryptFile call; null until then and replaced on each
     * call.
     */
    var encryptionKey: String? = null

    val messageEvent: MutableLiveData<SingleEvent<String?>> = MutableLiveData()

    private val sdf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)

    var selectedPath: String? = null

    /**
     * Name of the encrypted output from the latest encryptFile call, for example
     * archive-report.zip for a fileName of report.zip.
     */
    var archiveName: String? = null

    fun writeMetaData(information: Information) {
        val metaDataObj = JsonObject().apply {
            addProperty("title", information.title)
            // A missing date is written as an empty string rather than dropped, so both date keys
            // are always present.
            addProperty("startDate", information.startDate?.formatMonthDayYear() ?: "")
            addProperty("endDate", information.endDate?.formatMonthDayYear() ?: "")
            addProperty("time", information.time)
            addProperty("location", information.location)
            addProperty("additionalNarrative", information.narrative)
        }
        // The file name is fixed, so each call overwrites the previous metadata.
        val metaDataFile = File(app.applicationContext.filesDir, "metaData.json")
        FileWriter(metaDataFile).use { writer ->
            writer.write(metaDataObj.toString())
            writer.flush()
        }
    }

    fun encryptFile(archive: File, fileName: String): String {
        val encryptedFile = FileInputStream(archive.path)
        val outputFile = File(app.applicationContext.filesDir, "archive-$fileName")
        // If a file with that name already exists, createNewFile leaves it in place and the
        // FileOutputStream below truncates it.
        outputFile.createNewFile()
        val decryptedOut = FileOutputStream(outputFile)

        // generate symmetric password for data encryption, with specified length
        val filePassword = String.format("%06d", SecureRandom().nextInt(999999))

        // generate access key
        val accessKey = getRandomString(8)
        // This is stored before encryption runs, so encryptionKey changes even if
        // encryptWithPassword throws.
        encryptionKey = accessKey

        // encrypt the archive
        try {
            encryptWithPassword(encryptedFile, filePassword, decryptedOut, accessKey)
            decryptedOut.flush()
        } finally {
            encryptedFile.close()
            decryptedOut.close()
        }

        // Reached only when encryption did not throw, because the finally block lets the exception
        // propagate; a failed run keeps the plain archive.
        archive.delete()

        archiveName = outputFile.name
        // Returns the six-digit password, for example a nextInt result of 42 formatted as 000042;
        // unlike the access key, it is not kept on the view model.
        return filePassword
    }

    // random alphanumeric string used as access key
    private fun getRandomString(length: Int): String {
        val allowedChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        val random = SecureRandom()
        val builder = StringBuilder(length)
        // Each of the length characters is picked independently from the 62 allowed ones.
        for (i in 0 until length) {
            builder.append(allowedChars[random.nextInt(allowedChars.length)])
        }
        return builder.toString()
    }

    suspend fun shareFile(filename: String, password: String): ShareResponse? {
        // share file on server

        var url: ShareResponse? = null

        val data = shareApi.generateShare(filename, password)

        // Any non-Success result yields null; only a Failure's error is logged.
        if (data is Success) {
            url = data.value
        } else if (data is Failure) {
            EvcApp.logException(data.error, "DocuSAFE:App")
        }

        return url
    }

    suspend fun uploadFile(filename: String, encryptedFile: File): Boolean {
        // upload the encrypted file to the server
        val result = uploadApi.uploadFile(filename, encryptedFile)

        // Only Success maps to true, and the response value is discarded.
        return result is Success
    }

    suspend fun uploadRecord(
        filename: String,
        manifest: String,
        serverName: String,
        filePlainNames: MutableList<String>,
        fileCryptedNames: List<Recipient>
    ): Boolean {
        // save metadata to file on the server
        val data = uploadApi.uploadManifest(filename, manifest, serverName, filePlainNames, fileCryptedNames)

        return data is Success
    }

    fun createMediaFile(@MediaType type: String): File {
        val timeStamp = sdf.format(Date())
        // Only the exact string .jpg counts as an image; every other type gets the VID prefix and
        // the movies directory.
        val prefix = if (type == ".jpg") "JPEG_%s_" else "VID_%s_"
        val mediaFileName = String.format(prefix, timeStamp)
        val suffix = type
        val storageDir =
            app.getExternalFilesDir(if (type == ".jpg") Environment.DIRECTORY_PICTURES else Environment.DIRECTORY_MOVIES)
        // createTempFile inserts a random string between prefix and suffix, so two calls within
        // the same second still produce distinct files.
        return File.createTempFile(mediaFileName, suffix, storageDir)
    }

}
