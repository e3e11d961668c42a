package app.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

/**
 * *************************************************************************************************
 * FILENAME :    BindingAdapter
 * <p>
 * DESCRIPTION : A base adapter for handling simple binding and data get/set
 * ***************************************************************************************
 */
public abstract class BindingAdapter<T, VM extends ViewModel> extends ListAdapter<T, RecyclerView.ViewHolder>
{
    /** The view model handling data for this data adapter **/
    public final VM viewModel;

    /**
     * Constructor
     *
     * @param callback The callback used to compare the list's items
     * @param viewModel The view model bound to each item's layout
     */
    public BindingAdapter(DiffUtil.ItemCallback<T> callback, VM viewModel) {
        super(callback);
        this.viewModel = viewModel;
    }

    /**
     * Sets the item, the view model and the position on the row's binding for each bind.
     */
    public void onBindViewHolder(BindingViewHolder<T, VM> holder, final int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        T item = getItem(i);
        VM viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        ViewDataBinding binding = holder.binding;
        // Binding variable ids: 1 = item, 4 = view model, 3 = position
        binding.setVariable(1, item);
        binding.setVariable(4, viewModel);
        binding.setVariable(3, i);
        binding.executePendingBindings();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // The cast holds because f below always creates a BindingViewHolder.
        onBindViewHolder((BindingViewHolder<T, VM>) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                   int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The view type i is used as the layout to inflate. The row is not attached to the parent
        // here, because RecyclerView attaches it itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), i, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, \u2026Id, this, attachToParent)");
        return new app.common.BindingViewHolder<T, VM>(binding);
    }
}
