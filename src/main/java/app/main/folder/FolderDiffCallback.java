/*
 * Compares folder grid items for DiffUtil using FolderItem.equals for both checks, so a changed
 * item counts as a different item rather than an update in place.
 */
package app.main.folder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.folder.model.FolderItem;

public final class FolderDiffCallback
        extends DiffUtil.ItemCallback<FolderItem>
{
	public boolean areItemsTheSame(@NonNull FolderItem oldItem, @NonNull FolderItem newItem) {
		return oldItem.equals(newItem);
	}

	public boolean areContentsTheSame(@NonNull FolderItem oldItem, @NonNull FolderItem newItem) {
		return oldItem.equals(newItem);
	}
}
