/*
 * Wraps a nested horizontal list row whose single view, the root, is a RecyclerView. No variable
 * is accepted and nothing is bound, so each pass only clears the first-bind bit set by
 * invalidateAll.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * item_recyclerview: a nested horizontal list row of the home list. One slot, the RecyclerView
 * itself (the root); the adapter fills it, so no variable is bound.
 */
public class ItemRecyclerviewBinding extends ViewDataBinding {

    public long mDirtyFlags = -1L;
    public final RecyclerView recyclerView;

    public ItemRecyclerviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The one slot is the root view itself, which is the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemRecyclerviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The first-bind bit is the only flag this binding ever sets.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, since this layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass has no views to write; clearing the flag lets hasPendingBindings report false.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
