/*
 * Abstract data-binding base for a layout built around one RecyclerView, holding that view and the
 * evidence type view model that a subclass binds.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.evidence.type.EvidenceTypeViewModel;

public abstract class BaseRecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public EvidenceTypeViewModel viewModel;

    /**
     * The list view comes from the subclass's layout mapping and stays fixed for the life of the
     * binding.
     */
    public BaseRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
