package ui.home;

import androidx.recyclerview.widget.RecyclerView;

import app.common.BindingAdapter;
import app.common.BindingViewHolder;
import app.common.EdgeSpacingDecoration;
import app.common.RightSpacingDecoration;
import app.databinding.ItemRecyclerviewBinding;
import app.home.model.HomeEvent;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.utils.PeekingLinearLayoutManager;

public final class HomeSectionsAdapter extends BindingAdapter<HomeEvent, HomeViewModel> {
    public final HomeViewModel viewModel;

    public HomeSectionsAdapter(HomeViewModel viewModel) {
        super(new SectionDiffCallback(), viewModel);
        // Kept so that each nested adapter built on bind gets the same view model.
        this.viewModel = viewModel;
    }

    /**
     * Title, spacer and big spacer are chosen by type; every other event, including both list
     * events, gets the nested-list row.
     */
    @Override
    public int c(int position) {
        HomeEvent event = c_3.f.get(position);
        return event instanceof HomeEvent.NavigateAction ? R.layout.item_title
                : event instanceof HomeEvent.LoadingEvent ? R.layout.item_spacer
                : event instanceof HomeEvent.EmptyEvent ? R.layout.item_spacer_big : R.layout.item_recyclerview;
    }

    @Override
    public void e(BindingViewHolder<HomeEvent, HomeViewModel> holder, int position) {
        // The base binding runs first; the nested list is then set up on the bound view.
        super.e(holder, position);
        HomeEvent event = c_3.f.get(position);
        RecyclerView recyclerView;
        RecyclerView.l_2 decoration;
        if (event instanceof HomeEvent.ResourceListEvent) {
            ResourceAdapter adapter = new ResourceAdapter(viewModel);
            // This cast holds because c maps ResourceListEvent to item_recyclerview.
            recyclerView = ((ItemRecyclerviewBinding) holder.binding).recyclerView;
            adapter.g(((HomeEvent.ResourceListEvent) event).resources);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new PeekingLinearLayoutManager(recyclerView.getContext(), 0, false, 4));
            new g.u.d.c0().a(recyclerView);
            decoration = new EdgeSpacingDecoration(
                    recyclerView.getResources().getDimensionPixelSize(R.dimen.padding_three_halves),
                    recyclerView.getResources().getDimensionPixelSize(R.dimen.padding_default));
        } else {
            // Title and spacer rows have no nested list, so they return before a decoration is
            // added.
            if (!(event instanceof HomeEvent.FolderListEvent)) {
                return;
            }
            HomeFoldersAdapter adapter = new HomeFoldersAdapter(viewModel);
            recyclerView = ((ItemRecyclerviewBinding) holder.binding).recyclerView;
            adapter.g(((HomeEvent.FolderListEvent) event).folders);
            recyclerView.setAdapter(adapter);
            decoration = new RightSpacingDecoration(
                    recyclerView.getResources().getDimensionPixelSize(R.dimen.padding_default));
        }
        // This is reached only for resource and folder lists, each with its own spacing
        // decoration.
        recyclerView.g(decoration);
    }
}
