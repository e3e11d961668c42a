package app.folder.repo.model

/**
 * The data-class copy that Kotlin callers use on the Java [FolderModel]: each field not named keeps
 * this folder's value.
 */
fun FolderModel.copy(
    id: String = this.id,
    folderName: String = this.folderName,
    createdDate: String = this.createdDate,
    collectionCount: Int = this.collectionCount
) = FolderModel(id, folderName, createdDate, collectionCount)
