package app.share.coroutines

import app.common.ZipUtils
import app.common.evidenceTypeKey
import app.common.formatMonthDayYear
import app.common.encryptWithPassword
import com.google.gson.JsonObject
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.security.SecureRandom
import java.util.UUID
import org.belbezo.evc.android.models.Event
import org.belbezo.evc.android.models.base.SingleEvent

suspend fun ShareUploadViewModel.zipFilesInner(event: Event?, fileArray: List<File>, isLocation: Boolean){
    // A null event writes no metadata here, so metaData.json is zipped only if it already exists.
    event?.let {
        //Create the base metaData file
        val metaData = JsonObject()
        metaData.addProperty("title", it.title)
        metaData.addProperty("startDate", it.startDate?.formatMonthDayYear() ?: "")
        metaData.addProperty("endDate", it.endDate?.formatMonthDayYear() ?: "")
        metaData.addProperty("createdDate", it.createdDate?.formatMonthDayYear() ?: "")
        metaData.addProperty("mediaType", evidenceTypeKey(it.mediaType))
        metaData.addProperty("additionalNarrative", it.narrative ?: "")
        val metaDataFile = File(application.applicationContext.filesDir, "metaData.json")
        FileWriter(metaDataFile).use { archive ->
            archive.write(metaData.toString())
            archive.flush()
        }
    }

    //Zip and encrypt the media and metadata
    //Get list of files and metadata
    val metaDataFile = File(application.applicationContext.filesDir, "metaData.json")
    val fileList = ArrayList<String>()

    //Clear file list
    selectedFiles.clear()
    // Both lists grow in the same order: selectedFiles holds bare names for the upload, and
    // fileList holds full paths for zipping.
    fileList.clear()
    //Add selected files to list
    for (file in fileArray) {
        selectedFiles.add(file.name)
        fileList.add(file.path)
    }

    //Add metadata file to list if it exists and metadata is requested
    if (metaDataFile.exists() && isLocation) {
        selectedFiles.add(metaDataFile.name)
        fileList.add(metaDataFile.path)
    }

    //Create shareKey
    shareKey = UUID.randomUUID().toString()
    val outputPath = File(application.applicationContext.filesDir, "zippedMedia")
    if (outputPath.exists()) outputPath.delete()
    ZipUtils.zipFiles(fileList, outputPath)
    // The plain metadata is deleted once zipped, leaving only the encrypted archive.
    metaDataFile.delete()

    //Encrypt the zipped media and metadata
    //Get fileName
    val fileName = shareKey
    val fileInputStream = FileInputStream(outputPath.path)
    //Get fileOutputStream
    val outputFile = File(application.applicationContext.filesDir, "archive-$fileName")
    outputFile.createNewFile()
    val outStream = FileOutputStream(outputFile)
    //Get random 6 digit OTC
    val oneTimePassword = String.format("%06d", SecureRandom().nextInt(999999))

    //Get random 8 character salt
    val allowedChars = ('A'..'Z') + ('a'..'z') + ('0'..'9')
    val random = SecureRandom()
    // Eight characters drawn from 62 letters and digits, e.g. "aZ3k9QxB". The salt is kept on the
    // view model for the manifest upload.
    val salt = (1..8)
        .map { allowedChars[random.nextInt(allowedChars.size)] }
        .joinToString("")
    this@zipFilesInner.salt = salt

    //Encrypt
    try {
        encryptWithPassword(
            fileInputStream,
            oneTimePassword,
            outStream,
            salt
        )

        //Flush and close
        outStream.flush()
    } finally {
        fileInputStream.close()
        outStream.close()
    }
    //Delete zipped media
    outputPath.delete()
    shareId = outputFile.name
    // The one-time password is not kept on the view model and reaches the UI only through this
    // event.
    messageEvent.postValue(SingleEvent(oneTimePassword))
}
