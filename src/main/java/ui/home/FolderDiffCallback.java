package ui.home;

import app.folder.option.model.FolderOptionItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both overrides use full equality, so any changed field marks a different item.
 */
public final class FolderDiffCallback extends g.u.d.q_2.d_2<FolderOptionItem> {
    @Override
    public boolean a(FolderOptionItem oldItem, FolderOptionItem newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean b(FolderOptionItem oldItem, FolderOptionItem newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
