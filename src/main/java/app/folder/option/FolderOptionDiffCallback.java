/*
 * Lets DiffUtil compare FolderOptionItem entries when the folder list changes, using equals for
 * both item identity and content.
 */
package app.folder.option;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import app.folder.option.model.FolderOptionItem;

public final class FolderOptionDiffCallback extends DiffUtil.ItemCallback {
    /**
     * Arguments arrive as Object from the raw callback and are cast first. A value of another type
     * throws ClassCastException, and a null fails the not-null check.
     */
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        FolderOptionItem folderOptionItem = (FolderOptionItem) oldItem;
        FolderOptionItem item2 = (FolderOptionItem) newItem;
        Intrinsics.checkNotNullParameter(folderOptionItem, "oldItem");
        Intrinsics.checkNotNullParameter(item2, "newItem");
        return Intrinsics.areEqual(folderOptionItem, item2);
    }

    /**
     * Uses the same test as areItemsTheSame, so it holds for every pair that reaches it.
     */
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        FolderOptionItem folderOptionItem = (FolderOptionItem) oldItem;
        FolderOptionItem item2 = (FolderOptionItem) newItem;
        Intrinsics.checkNotNullParameter(folderOptionItem, "oldItem");
        Intrinsics.checkNotNullParameter(item2, "newItem");
        return Intrinsics.areEqual(folderOptionItem, item2);
    }
}
