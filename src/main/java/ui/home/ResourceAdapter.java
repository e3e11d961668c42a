/*
 * Binds a list of Resource items with the single home resource layout, whose id is returned as the
 * view type for every position. Updates are diffed by ResourceDiffCallback.
 */
package ui.home;

import org.belbezo.evc.android.dev.R;

import app.common.BindingAdapter;
import app.home.model.Resource;

public final class ResourceAdapter extends BindingAdapter<Resource, HomeViewModel> {

    public ResourceAdapter(HomeViewModel viewModel) {
        super(new ResourceDiffCallback(), viewModel);
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_home_resource;
    }
}
