package app.main.folder;

import app.folder.model.FolderItem;
import app.folder.repo.model.FolderModel;

import org.belbezo.evc.android.dev.R;

/**
 * Holds no state; maps stored folders to the cards of the folder grid.
 */
public final class FolderFragmentUtils
{

	/**
	 * One folder card: its count with the singular or plural log label, and the uncategorized
	 * label for folder "1".
	 */
	public FolderItem.ItemFolder mapToFolderItem(FolderModel folder)
	{
		return new FolderItem.ItemFolder(folder.id, folder.folderName, folder.createdDate,
				String.valueOf(folder.collectionCount),
				folder.collectionCount == 1 ? R.string.document_content_documentation_log : R.string.document_content_documentation_logs,
				"1".equals(folder.id) ? R.string.document_content_uncategorized_folder : R.string.document_content_other_folder);
	}
}
