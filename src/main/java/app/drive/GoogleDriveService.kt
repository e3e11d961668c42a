/*
 * Keeps the app's backups in the hidden app data folder of Google Drive as a tree of UUID-named
 * folders: a device store tagged store_type=device, holding a data store and a media store.
 * storeCreateDevice builds that tree and saves the three folder ids in PreferencesStore, and
 * databaseRestore reads those ids back to move the restored archive into the new data store. A
 * restore lists the chosen store, downloads the newest zip to a temp file, unpacks it under the
 * backup path, creates a fresh device store and moves the archive. Drive requests run
 * synchronously through execute(), and only the two first-version lookups switch to the IO
 * dispatcher here.
 */
package app.drive

import android.accounts.Account
import android.os.Build
import app.common.NonDirectoryFilter
import app.common.ParentDirCreator
import app.common.ZipEntryMapper
import app.common.ZipUtils.ZipEntryOutput
import app.common.toGoogleDriveFile
import app.core.PreferencesStore
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.InputStreamContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File as DriveFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.data.models.RemoteStore
import org.belbezo.evc.android.google.model.GoogleDriveFile
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.InvalidParameterException
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/**
 * driveBuilder receives the credential only after its selected account has been set, so the Drive
 * client it returns acts for the signed-in account.
 */
class GoogleDriveService(
    credential: GoogleAccountCredential,
    account: GoogleSignInAccount,
    driveBuilder: (GoogleAccountCredential) -> Drive
) : KoinComponent {
    /**
     * Koin's inject is lazy, so the store is resolved on first access through getPreferences.
     */
    private val prefsLazy: PreferencesStore by inject()
    @JvmField val drive: Drive

    init {
        // "com.google" is the Android account type for Google accounts; when the sign-in has no
        // email, selectedAccount is set to null.
        val acc = account.email?.let { Account(it, "com.google") }
        credential.selectedAccount = acc

        drive = driveBuilder(credential)
    }

    /**
     * Returns the old device store's media store id, or null when it has no media child or its
     * data store has no zip; throws InvalidParameterException when no child carries the value
     * "data".
     */
    suspend fun databaseRestore(deviceStoreId: String, backupPath: String?): String? {

        // appProperties are requested here because the data and media children are told apart only
        // by their property values.
        val deviceStoreChildren = drive.files().list()
            .setQ("'${deviceStoreId}' in parents")
            .setFields("files(id,name,createdTime,modifiedTime,parents,trashed,appProperties/store_type,appProperties/device_manufacturer,appProperties/device_model)")
            .setSpaces("appDataFolder")
            .execute()

        // containsValue tests every property value, not only store_type, and the first matching
        // child is used.
        val dataStoreId = deviceStoreChildren.files.firstOrNull {
            it.appProperties.containsValue("data")
        }?.id ?: throw InvalidParameterException("Failed to retrieve Data Store ID")

        val mediaStoreId = deviceStoreChildren.files.firstOrNull {
            it.appProperties.containsValue("media")
        }?.id

        // Only zip files placed directly in the data store are candidates; nested folders are not
        // searched.
        val dataFileList = drive.files().list()
            .setQ("'${dataStoreId}' in parents and mimeType != 'application/vnd.google-apps.folder' and mimeType = 'application/zip'")
            .setSpaces("appDataFolder")
            .setFields("files(id,name,createdTime,modifiedTime,parents,trashed,appProperties/store_type,appProperties/device_manufacturer,appProperties/device_model)")
            .execute()

        // The most recently created backup archive is restored
        val backupFileDrive = dataFileList.files.maxByOrNull {
            // createdTime.value is milliseconds since the epoch, so archives created at 1000 and
            // 2000 resolve to the second one.
            it.createdTime.value
        } ?: return null

        // The temp zip is deleted in the finally block whether the download or the unpacking
        // succeeds or throws.
        val localCacheFile = File.createTempFile("temp_restore_file", ".zip")
        try {
            downloadFile(backupFileDrive.id, localCacheFile)

            // mkdirs also creates any missing parent directories before entries are written.
            val restoreFolder = File(backupPath ?: "")
            if (!restoreFolder.exists()) {
                restoreFolder.mkdirs()
            }
            // Entries pass through the mapper, the parent-directory step and the non-directory
            // filter in that order, and each remaining entry's stream is copied into its output
            // file, with both streams closed per entry.
            ZipFile(localCacheFile).use { zip ->
                zip.entries().asSequence()
                    .map(ZipEntryMapper(restoreFolder) as (ZipEntry) -> ZipEntryOutput)
                    .map(ParentDirCreator.INSTANCE as (ZipEntryOutput) -> ZipEntryOutput)
                    .filter(NonDirectoryFilter.INSTANCE as (ZipEntryOutput) -> Boolean)
                    .forEach { output ->
                        zip.getInputStream(output.entry).use { input ->
                            FileOutputStream(output.output).use { output ->
                                input.copyTo(output)
                            }
                        }
                    }
            }
        } finally {
            localCacheFile.delete()
        }

        // The new stores must exist before the next line reads the data store id that
        // storeCreateDevice saves.
        runBlocking {
            storeCreateDevice()
        }

        // Move the restored backup into the newly created data store
        val devicePair = getPreferences().getDataStoreId() ?: ""
        // Only addParents is set, and the archive's current parent is not passed to removeParents.
        moveFile(backupFileDrive.id, devicePair)

        // The caller gets the old store's media id, from which media can then be restored.
        return mediaStoreId
    }

    /**
     * Maps every file in the app data space to GoogleDriveFile and deletes, one request at a time,
     * those whose store_type is device.
     */
    suspend fun deleteAccount() {
        val files = drive.files().list()
            .setFields("files(id,name,createdTime,modifiedTime,parents,trashed,appProperties/store_type,appProperties/device_manufacturer,appProperties/device_model)")
            .setSpaces("appDataFolder")
            .execute()

        val items = files.files.map {
            GoogleDriveFile(
                id = it.id,
                name = it.name,
                modifiedTime = it.modifiedTime,
                createdTime = it.createdTime,
                parents = it.parents ?: listOf(),
                storeType = it.appProperties?.get("store_type")
            )
        }

        items.filter { it.storeType == "device" }
            .forEach {
                drive.files().delete(it.id)
                    .execute()
            }
    }

    suspend fun moveFile(fileId: String, folderId: String) {
        drive.files().update(fileId, null)
            .setAddParents(folderId)
            .setFields("id, parents")
            .execute()
    }

    /**
     * FileOutputStream truncates cacheFile first, and the stream is closed even when the download
     * throws.
     */
    suspend fun downloadFile(fileId: String, cacheFile: File) {
        FileOutputStream(cacheFile).use { f ->
            drive.files().get(fileId)
                .executeMediaAndDownloadTo(f)
        }
    }

    /**
     * Deletes only the first match when several files share the name, and returns false when
     * nothing matches or when an exception is caught and logged.
     */
    suspend fun deleteByName(filename: String): Boolean {
        try {
            // Quotes and backslashes must be escaped inside Drive query literals
            val escapedName = filename.replace("\\", "\\\\").replace("'", "\\'")
            val result = drive.files().list()
                .setQ("name = '$escapedName'")
                .setSpaces("appDataFolder")
                .execute()

            result.files.firstOrNull()?.let {
                drive.files().delete(it.id).execute()
                return true
            }
        } catch (err: Exception) {
            EvcApp.logException(err, "DocuSAFE:App")
        }
        return false
    }

    /**
     * The device store is created first because the data and media folders need its id as parent.
     * If it fails nothing is saved, and if only a child fails, that child's preference keeps its
     * previous id.
     */
    suspend fun storeCreateDevice() {
        val storeProps = mapOf(
            "store_type" to "device",
            "device_manufacturer" to Build.MANUFACTURER,
            "device_model" to Build.MODEL
        )
        // The manufacturer and model tags supply the device label that storeGet builds.
        val deviceStore = createFolder(null, storeProps) ?: return


        getPreferences().setDeviceStoreId(deviceStore)

        createFolder(deviceStore, mapOf("store_type" to "data"))?.let { dataStore ->
            getPreferences().setDataStoreId(dataStore)
        }

        createFolder(deviceStore, mapOf("store_type" to "media"))?.let { mediaStore ->
            getPreferences().setMediaStoreId(mediaStore)
        }
    }

    /**
     * Lists non-trashed device stores. When there are none, it creates one for this device and
     * still returns an empty list for that call.
     */
    suspend fun storeGet(): List<RemoteStore> {
        val deviceStore = drive.files()
            .list()
            .setSpaces("appDataFolder")
            .setQ("mimeType = 'application/vnd.google-apps.folder'")
            .setFields("files(id,name,createdTime,modifiedTime,parents,trashed,appProperties/store_type,appProperties/device_manufacturer,appProperties/device_model)")
            .execute()
            .files
            .filter { it.appProperties.containsValue("device") }
            .filterNot { it.trashed }
            .map {
                RemoteStore(
                    id = it.id,
                    name = it.name,
                    device =  "${it.appProperties["device_manufacturer"]} ${it.appProperties["device_model"]}",
                    createdDate = it.createdTime
                )
            }

        if (deviceStore.isEmpty()) {
            storeCreateDevice()

            return listOf()
        }

        return deviceStore
    }

    /**
     * Replaces the content and name of an existing file, leaving its parents untouched; the stream
     * is closed by use after the request runs.
     */
    suspend fun updateFile(
        fileId: String,
        file: File
    ): GoogleDriveFile {
        val fileMetadata = DriveFile()
            .setName(file.name)

        val stream = FileInputStream(file)
        // A null type passes no content type with the upload.
        val content: InputStreamContent = InputStreamContent(null, stream)
        val driveFile = stream.use {
            drive.files()
                .update(fileId, fileMetadata, content)
                .execute()
        }

        return driveFile.toGoogleDriveFile()
    }

    /**
     * Drive allows duplicate names, so uploading the same local file twice creates two separate
     * files in the folder.
     */
    suspend fun uploadNewFile(
        file: File,
        folder: String
    ): GoogleDriveFile {
        val fileMetadata = DriveFile()
            .setName(file.name)
            .setParents(listOf(folder))

        val stream = FileInputStream(file)
        val content: InputStreamContent = InputStreamContent(null, stream)
        val driveFile = stream.use { drive.files().create(fileMetadata, content).execute() }

        return driveFile.toGoogleDriveFile()
    }

    fun getPreferences(): PreferencesStore {
        return prefsLazy
    }

    /**
     * Searches the user's visible Drive (space "drive"), not the app data folder, and returns the
     * id of the first non-trashed folder named DocuSAFE-Files, or null.
     */
    fun findDocuSafeFolderId(): String? {
        val files = drive.files()
            .list()
            .setQ("mimeType = 'application/vnd.google-apps.folder' and name = 'DocuSAFE-Files'")
            .setSpaces("drive")
            .setFields("files(id,name,modifiedTime,trashed,appProperties/deviceId)")
            .execute()
            .files

        if (files.isNullOrEmpty()) return null

        for (file in files) {
            if (file.isNullOrEmpty()) continue
            if (file.trashed) continue
            if (file.name == "DocuSAFE-Files") return file.id
        }
        return null
    }

    // Folders without a parent are created in the app data folder
    private suspend fun createFolder(parentId: String?, appProperties: Map<String, String>): String? {
        // The names are random UUIDs, so stores are found by their ids and appProperties, never by
        // name.
        val newFolder = DriveFile()
            .setName(UUID.randomUUID().toString())
            .setMimeType("application/vnd.google-apps.folder")
            .setAppProperties(appProperties)
            .setParents(listOf(if (parentId.isNullOrBlank()) "appDataFolder" else parentId))

        val folder = drive.files()
            .create(newFolder)

        // The returned id is the value that storeCreateDevice saves in preferences.
        val res = folder.execute() ?: return null

        return res.id
    }

    /**
     * Files in one folder of the app data folder, optionally only those with this name and/or
     * MIME type (MediaRestoreWorker lists a media store with neither).
     */
    suspend fun fileList(folderId: String, name: String?, mimeType: String?): List<GoogleDriveFile> {
        // The name is escaped as in deleteByName, while mimeType is inserted unescaped; folder "f"
        // with name "a'b" gives "'f' in parents and name = 'a\'b'".
        var query = "'${folderId}' in parents"
        name?.let { query += " and name = '${it.replace("\\", "\\\\").replace("'", "\\'")}'" }
        mimeType?.let { query += " and mimeType = '$it'" }
        return drive.files().list()
            .setQ(query)
            .setSpaces("appDataFolder")
            .setFields("files(id,name,createdTime,modifiedTime,parents,trashed,appProperties/store_type,appProperties/device_manufacturer,appProperties/device_model)")
            .execute()
            .files
            .map { it.toGoogleDriveFile() }
    }

    /**
     * True when the user's Drive holds the folders of the app's first version (DocuSAFE-Files and
     * DocuSAFE-Data); CanRestoreV1FilesCoroutine runs the lookup on the IO dispatcher.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun canRestoreV1Files(): Boolean =
        withContext(Dispatchers.IO, CanRestoreV1FilesCoroutine(this, null) as suspend CoroutineScope.() -> Boolean)

    /**
     * Id of the first version's DocuSAFE-Files folder (findDocuSafeFolderId on the IO dispatcher).
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getV1DocsFolder(): String? =
        withContext(Dispatchers.IO, GetV1DocsFolderCoroutine(this, null) as suspend CoroutineScope.() -> String?)
}
