/*
 * Binds a card that opens a folder reference. At bind time its only work is attaching one click
 * listener to the card. A click reads the document view model held in the base class and, when the
 * model's subject name and subject id are both present, sends a folder reference event built from
 * them. Setting the view model marks a dirty bit but changes no view, because the click reads the
 * model only when it happens.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.ui.document.DocumentViewModel;
import app.ui.document.model.DocumentListItem;
import app.ui.document.model.FolderListItem;
import app.ui.listeners.ClickListener;

public class ClickableCardBinding extends BaseClickableCardBinding implements ClickListener.ClickHandler {

    public final View.OnClickListener clickListener;
    
    /**
     * Bits: 0x4 means the view model was set and 0x8 means bind everything; only 0x8 drives
     * executeBindings.
     */
    public long dirtyFlags = -1;
    
    public final MaterialCardView cardView;
    
    public ClickableCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot is mapped; index 0 is the card.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.clickListener = new ClickListener(this, 1);
        synchronized(this) {
                this.dirtyFlags = 0x8L;
        }
        this.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener is attached only on a full rebind, since nothing else here changes the
        // card.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cardView.setOnClickListener(this.clickListener);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // data and position are not used by the layout; they are only type-checked
        if (1 == variableId) {
            DocumentListItem.CreateDocumentItem data = (DocumentListItem.CreateDocumentItem) variable;
        }
        else if (3 == variableId) {
            ((Integer) variable).intValue();
        }
        else if (4 == variableId) {
            setViewModel((DocumentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The 0x4 bit is not tested in executeBindings, so this only marks the binding as pending
     * until the next pass clears it.
     */
    public void setViewModel(DocumentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    
    @Override
    public final void onItemClicked(int sourceId, View view) {
        // the card is the only click source, so sourceId is not checked
        // viewModel
        DocumentViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.subjectName
        String viewModelSubjectName = null;
        // viewModel.subjectId
        String viewModelSubjectId = null;
    
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelSubjectName = viewModel.getSubjectName();
            if (viewModelSubjectName != null) {
                viewModelSubjectId = viewModel.getSubjectId();
                if (viewModelSubjectId != null) {
                    viewModel.sendUIEvent(
                    new FolderListItem.FolderRef(
                        viewModelSubjectName
                        , viewModelSubjectId
                    )
                    );
                }
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
