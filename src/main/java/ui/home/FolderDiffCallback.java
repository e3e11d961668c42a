/*
 * Tells a list diff when two FolderOptionItem entries match. Both checks use plain equality, so a
 * changed item counts as a removal plus an insertion rather than an in-place update.
 */
package ui.home;

import app.folder.option.model.FolderOptionItem;

import kotlin.jvm.internal.Intrinsics;

public final class FolderDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<FolderOptionItem> {
    @Override
    public boolean areItemsTheSame(FolderOptionItem oldItem, FolderOptionItem newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(FolderOptionItem oldItem, FolderOptionItem newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
