/*
 * Holds the document type picker's grid and an EvidenceTypeViewModel without binding any view
 * property from it. setVariable stores the view model under id 4 and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings only clears the flags, so nothing in this class
 * fills the grid.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.evidence.type.EvidenceTypeViewModel;
import org.belbezo.evc.android.dev.R;

/**
 * fragment_document_type: the document type picker (OptionTypeFragment, a 3-column grid). Root
 * FrameLayout 0, rv_document_type 1; the view model (variable 4) is held, nothing is bound from it.
 */
public class FragmentDocumentTypeBinding extends BaseRecyclerBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The grid's view id maps to slot 1, so mapBindings finds the grid by id, and the
        // bindings[1] cast in the constructor gets the RecyclerView.
        sViewsWithIds.put(R.id.rv_document_type, 1);
    }

    public long mDirtyFlags = -1L;
    public final FrameLayout rootLayout;

    public FragmentDocumentTypeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentDocumentTypeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any bits set before it are replaced by the
            // first-bind bit alone.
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
        // Variable id 4 is the view model; any other id is rejected with false.
        if (4 != variableId) {
            return false;
        }
        this.viewModel = (EvidenceTypeViewModel) variable;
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
        // Clearing the flags is the whole pass, and it makes hasPendingBindings report false until
        // setVariable or invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
