/*
 * Wraps a data binding in a RecyclerView view holder, using the binding's root view as the item
 * view, so an adapter can set variables on that row.
 */
package app.common;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

/**
 * *************************************************************************************************
 * FILENAME :    BindingViewHolder
 * <p>
 * DESCRIPTION : Sets up the viewholder for binding a view
 * <p>
 * **************************************************************************************************
 */
public class BindingViewHolder<T, VM extends ViewModel> extends RecyclerView.ViewHolder {

    public final ViewDataBinding binding;

    public BindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        // A null binding fails inside binding.getRoot() first, because the super call must come
        // before this check.
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }
}
