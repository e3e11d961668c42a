/*
 * Binds a collection card to a document view model's observable model. The message card's
 * visibility, the recycler list, an empty-state title and a count subtitle all come from the
 * model's current value. The model field is registered as local field 0, so replacing its value
 * sets a dirty bit and triggers a rebind. Clicking the submit button writes a preference flag and
 * replaces the model with a copy whose message flag is false; through that same observation, the
 * next pass hides the message card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import app.ui.document.DocumentViewModel;
import app.ui.document.model.DocumentListItem;
import app.ui.document.model.DocumentModel;
import app.ui.listeners.ClickListener;

public class CollectionItemBinding extends BaseCollectionBinding implements ClickListener.ClickHandler {

    public final View.OnClickListener clickListener;
    
    /**
     * Bits: 0x1 model value changed, 0x2 view model replaced, 0x4 bind everything; the 0x7 mask
     * covers all three.
     */
    public long dirtyFlags = -1;
    
    public final LinearLayout contentLayout;
    
    public CollectionItemBinding(DataBindingComponent bindingComponent, View root) {
        // The bindings array must exist before the super call, so the public constructor maps the
        // six slots once and hands them to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private CollectionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices: 0 content layout, 1 card, 2 submit button, 3 subtitle, 4 recycler, 5
        // title. The base class stores every view except the layout.
        super(bindingComponent, root, 1
            , (Button) bindings[2]
            , (MaterialCardView) bindings[1]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
        );
        this.submitButton.setTag(null);
        this.cardView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.clickListener = new ClickListener(this, 1);
        synchronized(this) {
                this.dirtyFlags = 0x4L;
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
        List<DocumentListItem> viewDataModelValue = null;
        DocumentViewModel viewModel = this.viewModel;
        DocumentModel viewModelModelValue = null;
        boolean viewDataShowMessage = false;
        Integer viewDataModelValueViewDataCountTitle = null;
        boolean viewDataCollectionsEmpty = false;
        String viewDataModelValueViewDataCount = null;
    
        // Any bit rereads the whole chain of view model, model field and model value. A null at
        // any step leaves the defaults: false flags and null list, count and title.
        if ((dirtyFlags & 0x7L) != 0) {
                androidx.databinding.ObservableField viewModelModel = null;
                if (viewModel != null) {
                    // read viewModel.model
                    viewModelModel = viewModel.getModel();
                }
                // This runs even when the field is null, so a previous view model's field stops
                // marking this binding dirty.
                updateRegistration(0, viewModelModel);
                if (viewModelModel != null) {
                    // read viewModel.model.value
                    viewModelModelValue = (DocumentModel) viewModelModel.get();
                }
            
                if (viewModelModelValue != null) {
                    // read viewModel.model.value.collections
                    viewDataModelValue = viewModelModelValue.collections;
                    // read viewModel.model.value.countTitle
                    viewDataModelValueViewDataCountTitle = viewModelModelValue.countTitle;
                    // read viewModel.model.value.count
                    viewDataModelValueViewDataCount = viewModelModelValue.count;
                    // read viewModel.model.value.showMessage
                    viewDataShowMessage = viewModelModelValue.showMessage;
                }
            
                // read viewModel.model.value.collections.empty
                viewDataCollectionsEmpty = (viewDataModelValue != null) ? viewDataModelValue.isEmpty() : false;
        }
        // The submit listener never changes, so it is attached only on the full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.submitButton.setOnClickListener(this.clickListener);
        }
        // Example: a model with an empty list and showMessage true shows the card and the title,
        // and submits the empty list. A null list also leaves the title flag false.
        if ((dirtyFlags & 0x7L) != 0) {
            app.util.CoroutineUtilsKt.setVisible(this.cardView, viewDataShowMessage);
            app.common.BindingAdaptersKt.submitList(this.recyclerView, viewDataModelValue);
            app.util.CoroutineUtilsKt.setVisible(this.titleView, viewDataCollectionsEmpty);
            app.util.CoroutineUtilsKt.bindText(this.subtitleView, viewDataModelValueViewDataCountTitle, viewDataModelValueViewDataCount);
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelModel((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField reports set() with property id 0, so every replacement of the value marks
     * 0x1.
     */
    private boolean onChangeViewModelModel(androidx.databinding.ObservableField ViewModelModel, int fieldId) {
        // field 0 stands for every property
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((DocumentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 makes the next pass register the new view model's model field and reread its value.
     */
    public void setViewModel(DocumentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    
    @Override
    public final void onItemClicked(int sourceId, View view) {
        // the submit button is the only click source, so sourceId is not checked
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        DocumentViewModel viewModel_1 = this.viewModel;
    
        viewModelJavaLangObjectNull = (viewModel_1) != (null);
        if (viewModelJavaLangObjectNull) {
            // The preference is written before the model value is checked, so it is stored even
            // when that value is null.
            app.util.Outline.putBoolean(viewModel_1.getDatastore().preferences, "editor", "DocuSAFE:CheckUncategorized", true);
            androidx.databinding.ObservableField viewModelModel = viewModel_1.getModel();
            DocumentModel viewModelModelValue = (DocumentModel) viewModelModel.get();
            if (viewModelModelValue != null) {
                // same state with showMessage cleared
                viewModelModel.set(new DocumentModel(viewModelModelValue.count, viewModelModelValue.countTitle,
                        false, viewModelModelValue.collections));
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
