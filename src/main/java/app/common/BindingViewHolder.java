package app.common;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import g.r.t0;

/**
 * *************************************************************************************************
 * FILENAME :    BindingViewHolder
 * <p>
 * DESCRIPTION : Sets up the viewholder for binding a view
 * <p>
 * **************************************************************************************************
 */
public class BindingViewHolder<T, VM extends t0> extends RecyclerView.a0 {

    /**
     * Holds the row's binding so the adapter can set its variables on every bind.
     */
    public final ViewDataBinding binding;

    public BindingViewHolder(ViewDataBinding binding) {
        super(binding.l);
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }
}
