/*
 * Base event view model whose grid click hooks do nothing except throw on a null item; subclasses
 * override the hooks they need, and position is ignored here.
 */
package app.ui.base;

import app.base.BaseEventViewModel;
import app.folder.option.model.FolderOptionItem;

import kotlin.jvm.internal.Intrinsics;

public abstract class GridItemEventHandler<EVENT> extends BaseEventViewModel<EVENT> {
    public void onGridItemClicked(FolderOptionItem.FolderItem item, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
    }

    public void onGridHeaderClicked(FolderOptionItem.NewFolderItem item, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
    }
}
