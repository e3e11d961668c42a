/*
 * Binds FolderOptionItem entries through BindingAdapter with FolderOptionViewModel, comparing them
 * with FolderOptionDiffCallback and choosing one of two row layouts for each item.
 */
package app.folder.option;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.dev.R;

import app.common.BindingAdapter;
import app.folder.option.model.FolderOptionItem;

public final class FolderOptionAdapter extends BindingAdapter<FolderOptionItem, FolderOptionViewModel> {
    public FolderOptionAdapter(FolderOptionViewModel viewModel) {
        super(new FolderOptionDiffCallback(), viewModel);
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
    }

    // Returns the layout resource used as the view type of the item at the given position.
    @Override
    public int getItemViewType(int position) {
        // A NewFolderItem maps to the new-folder row and a FolderItem to the folder row. Any other
        // value, including a null item, throws NoWhenBranchMatchedException.
        FolderOptionItem item = getItem(position);
        if (item instanceof FolderOptionItem.NewFolderItem) {
            return R.layout.item_new_folder;
        } else if (item instanceof FolderOptionItem.FolderItem) {
            return R.layout.item_folder;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
