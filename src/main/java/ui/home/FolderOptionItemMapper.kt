package ui.home

import app.folder.option.model.FolderOptionItem
import app.folder.repo.model.FolderModel
import org.belbezo.evc.android.dev.R

/**
 * A folder card of the home grid, labelled as the folder picker labels it: count with the singular
 * or plural log title, and the uncategorized chip for folder "1".
 */
fun FolderModel.toFolderOptionItem(): FolderOptionItem =
    FolderOptionItem.FolderItem(
        id,
        folderName,
        createdDate,
        collectionCount.toString(),
        if (collectionCount == 1) {
            R.string.document_content_documentation_log
        } else {
            R.string.document_content_documentation_logs
        },
        if (id == "1") {
            R.string.document_content_uncategorized_folder
        } else {
            R.string.document_content_other_folder
        },
    )
