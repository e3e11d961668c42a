/*
 * Binds the folder row of the home screen and picks each item's layout from its case:
 * NewFolderItem gets the new-folder layout and FolderItem the folder layout. The layout resource
 * id is returned as the view type.
 */
package ui.home;

import app.common.BindingAdapter;
import app.folder.option.model.FolderOptionItem;

import kotlin.NoWhenBranchMatchedException;

import org.belbezo.evc.android.dev.R;

public final class HomeFoldersAdapter extends BindingAdapter<FolderOptionItem, HomeViewModel> {

    public HomeFoldersAdapter(HomeViewModel viewModel) {
        super(new FolderDiffCallback(), viewModel);
    }

    @Override
    public int getItemViewType(int position) {
        FolderOptionItem item = getItem(position);
        int layout;
        if (item instanceof FolderOptionItem.NewFolderItem) {
            layout = R.layout.item_home_new_folder;
        } else {
            // Any other FolderOptionItem subtype, or a null item, fails both instanceof checks and
            // throws NoWhenBranchMatchedException.
            if (!(item instanceof FolderOptionItem.FolderItem)) {
                throw new NoWhenBranchMatchedException();
            }
            layout = R.layout.item_home_folder;
        }
        return layout;
    }
}
