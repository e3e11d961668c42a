/*
 * Lays out the home screen as a list of sections, one per HomeEvent. Navigation actions get a
 * title row, loading and empty events get spacer rows, and every other event gets an embedded
 * RecyclerView. On bind, resource and folder lists fill that inner list through a fresh child
 * adapter that shares this HomeViewModel. Resource lists also get a peeking layout manager and
 * page snapping. Each inner list receives one spacing decoration, the first time it is bound.
 */
package ui.home;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.common.BindingAdapter;
import app.common.BindingViewHolder;
import app.common.EdgeSpacingDecoration;
import app.common.RightSpacingDecoration;
import app.ui.binding.ItemRecyclerviewBinding;
import app.home.model.HomeEvent;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.utils.PeekingLinearLayoutManager;

public final class HomeSectionsAdapter extends BindingAdapter<HomeEvent, HomeViewModel> {
    /**
     * Kept so that every bind can hand the same view model to the child adapters it creates.
     */
    public final HomeViewModel viewModel;

    public HomeSectionsAdapter(HomeViewModel viewModel) {
        super(new SectionDiffCallback(), viewModel);
        this.viewModel = viewModel;
    }

    @Override
    public int getItemViewType(int position) {
        HomeEvent event = getItem(position);
        // The checks run in order. Any event that is none of the three, including
        // ResourceListEvent and FolderListEvent, falls through to the recyclerview layout.
        return event instanceof HomeEvent.NavigateAction ? R.layout.item_title
                : event instanceof HomeEvent.LoadingEvent ? R.layout.item_spacer
                : event instanceof HomeEvent.EmptyEvent ? R.layout.item_spacer_big : R.layout.item_recyclerview;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<HomeEvent, HomeViewModel> holder, int position) {
        super.onBindViewHolder(holder, position);
        HomeEvent event = getItem(position);
        RecyclerView recyclerView;
        RecyclerView.ItemDecoration decoration;
        if (event instanceof HomeEvent.ResourceListEvent) {
            // A new adapter is built on every bind, so a recycled row never shows the list of the
            // event it held before.
            ResourceAdapter adapter = new ResourceAdapter(viewModel);
            recyclerView = ((ItemRecyclerviewBinding) holder.binding).recyclerView;
            adapter.submitList(((HomeEvent.ResourceListEvent) event).resources);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new PeekingLinearLayoutManager(recyclerView.getContext(), 0, false));
            // A rebound row keeps its snap helper: attaching a second one throws.
            if (recyclerView.getOnFlingListener() == null) new PagerSnapHelper().attachToRecyclerView(recyclerView);
            // Resource lists pass padding_three_halves and padding_default to the edge decoration,
            // while folder lists pass a single padding_default value.
            decoration = new EdgeSpacingDecoration(
                    recyclerView.getResources().getDimensionPixelSize(R.dimen.padding_three_halves),
                    recyclerView.getResources().getDimensionPixelSize(R.dimen.padding_default));
        } else {
            if (!(event instanceof HomeEvent.FolderListEvent)) {
                // Title and spacer rows have no inner list, so binding ends after the base bind.
                return;
            }
            // No layout manager or snap helper is set for folder lists here, unlike the resource
            // branch.
            HomeFoldersAdapter adapter = new HomeFoldersAdapter(viewModel);
            recyclerView = ((ItemRecyclerviewBinding) holder.binding).recyclerView;
            adapter.submitList(((HomeEvent.FolderListEvent) event).folders);
            recyclerView.setAdapter(adapter);
            decoration = new RightSpacingDecoration(
                    recyclerView.getResources().getDimensionPixelSize(R.dimen.padding_default));
        }
        // This is reached only for resource and folder lists, each with its own spacing
        // decoration.
        // A rebound row keeps its decoration; adding another would widen the spacing each time.
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(decoration);
    }
}
