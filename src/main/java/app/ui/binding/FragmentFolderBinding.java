/*
 * Gives the folder list screen its root FrameLayout, its rv_folders list and a slot for a
 * FolderViewModel. The binding extends ViewDataBinding directly and keeps the list reference
 * itself. setVariable stores the view model under id 4 and sets bit 0x1, and invalidateAll sets
 * bit 0x2. executeBindings only clears the flags, so no view is written from the view model here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.main.folder.FolderViewModel;
import org.belbezo.evc.android.dev.R;

/**
 * fragment_folder: the folder list screen (FolderFragment). Root FrameLayout 0, rv_folders 1; the
 * view model (variable 4) is held for the screen, nothing is bound from it.
 */
public class FragmentFolderBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // rv_folders is mapped to slot 1 by its view id, which is how mapBindings finds the list
        // that the constructor casts from bindings[1].
        sViewsWithIds.put(R.id.rv_folders, 1);
    }

    public long mDirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final RecyclerView rvFolders;
    public FolderViewModel viewModel;

    public FragmentFolderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentFolderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, so onFieldChange never has a field to react to.
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The list is found by id rather than by binding tag, and unlike the root, its tag is not
        // cleared here.
        this.rvFolders = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending bits with the first-bind bit only.
            mDirtyFlags = 0x2L;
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
        // Only id 4 is accepted; other ids return false so the caller knows this layout lacks
        // them.
        if (4 != variableId) {
            return false;
        }
        this.viewModel = (FolderViewModel) variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Because nothing is bound, each pass only resets the flags so that hasPendingBindings
        // turns false.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
