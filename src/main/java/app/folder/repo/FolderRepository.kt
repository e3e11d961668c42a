/*
 * Stores and reads folders through the data-layer folder DAO. Folder names are encrypted with the
 * current user's passphrase when written and decrypted when read. Each returned model also carries
 * a count of the collections whose parent is that folder. Every read or write except delete throws
 * if `EvcApp.currentUser` is null. Both writes insert a `DbFolder` and then reload it through
 * `findFolderById`. A failed encryption or decryption gives null or an empty list, not an
 * exception.
 */
package app.folder.repo

import app.data.dao.CollectionDao
import app.data.dao.FolderDao
import app.folder.repo.model.FolderModel
import app.folder.repo.model.copy
import app.common.decryptString
import app.common.encryptString
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.data.models.DbFolder

/**
 * The `folderDao` field is `app.data.dao.FolderDao`, which is a different type from the
 * `app.folder.repo.FolderDao` interface this class implements.
 */
class FolderRepository(
    private val folderDao: FolderDao,
    private val collectionDao: CollectionDao,
    private val mapper: FolderMapper
) : app.folder.repo.FolderDao {
  override suspend fun getAllFolders(): List<FolderModel> {
    val userData = EvcApp.currentUser ?: throw Exception("Invalid state")
    // One folder that cannot be mapped or decrypted makes the whole result empty.
    return folderDao.getAllFolders().map { folder -> mapper.toFolderModel(folder) ?: return emptyList() }.map {
      val folderId = it.id
      // Folder "1" also counts the collections whose folder id is empty.
      val collectionCount =
          if (folderId == "1") {
            countCollectionsByFolderId("") + countCollectionsByFolderId("1")
          } else {
            countCollectionsByFolderId(it.id)
          }
      val folderName = decryptString(it.folderName, userData.passphrase)
      it.copy(folderName = folderName ?: return emptyList(), collectionCount = collectionCount)
    }
  }

  override suspend fun deleteFolder(folderId: String) =
      try {
        folderDao.deleteFolderById(folderId)
        true
      } catch (e: Exception) {
        EvcApp.logException(e, e.localizedMessage)
        false
      }

  override suspend fun findFolderById(folderId: String): FolderModel? {
    val userData = EvcApp.currentUser ?: throw Exception("Invalid state")
    val folder = mapper.toFolderModel(folderDao.getFolderById(folderId)) ?: return null
    // For example, if three collections have parent "1" and two have an empty parent, folder "1"
    // gets a count of 5.
    val collectionCount =
        countCollectionsByFolderId(folder.id) + if (folder.id == "1") countCollectionsByFolderId("") else 0
    val folderName = decryptString(folder.folderName, userData.passphrase)
    return folder.copy(folderName = folderName ?: return null, collectionCount = collectionCount)
  }

  override suspend fun saveFolder(model: FolderModel): FolderModel? {
    val userData = EvcApp.currentUser ?: throw Exception("Invalid state")
    // A failed encryption becomes an empty name, which the check below treats as failure, so
    // nothing is written.
    val encryptFolder = model.copy(folderName = encryptString(model.folderName, userData.passphrase) ?: "")
    val dbFolder =
        if (encryptFolder.folderName.isEmpty()) {
          null
        } else {
          DbFolder(folderId = encryptFolder.id, folderName = encryptFolder.folderName)
        }
    if (dbFolder != null) {
      folderDao.insertFolder(dbFolder)
      // Reloading gives the caller the decrypted name and current count, or null if decryption
      // fails.
      return findFolderById(dbFolder.folderId)
    }
    return null
  }

  override suspend fun insertFolder(folderName: String): FolderModel? {
    val userData = EvcApp.currentUser ?: throw Exception("Invalid state")
    val encryptedFolderName = encryptString(folderName, userData.passphrase)
    // A null encryption result skips the insert entirely.
    val dbFolder = encryptedFolderName?.let { DbFolder(folderName = it) }
    if (dbFolder != null) {
      folderDao.insertFolder(dbFolder)
      return findFolderById(dbFolder.folderId)
    }
    return null
  }

  suspend fun countCollectionsByFolderId(id: String): Int {
    // A null result from `getByParent` counts as zero collections.
    return collectionDao.getByParent(id)?.size ?: 0
  }
}
