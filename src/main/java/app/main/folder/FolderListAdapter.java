/*
 * Hands FolderItems and the FolderViewModel to BindingAdapter with FolderDiffCallback for diffing.
 * The view type is the layout id itself: NoFolder entries get the create-folder layout, all others
 * the folder layout.
 */
package app.main.folder;

import org.belbezo.evc.android.dev.R;

public final class FolderListAdapter
		extends app.common.BindingAdapter<app.folder.model.FolderItem, app.main.folder.FolderViewModel>
{
	
	public FolderListAdapter(app.main.folder.FolderViewModel vm) {
		super(new app.main.folder.FolderDiffCallback(), vm);
	}
	
	@Override
	public int getItemViewType(int position)
	{
		boolean isAdd = ((app.folder.model.FolderItem) getItem(position)) instanceof app.folder.model.FolderItem.NoFolder;
		return isAdd ? R.layout.item_create_folder : R.layout.item_folder_document;
	}
}
