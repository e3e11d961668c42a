/*
 * Binds a folder-editing header in which a search field, an action button, a title and two icons
 * forward user input to a create-folder view model. At bind time it only attaches the text watcher
 * and four click listeners, once, on the full rebind. The view model is read when each event
 * arrives, so setting it changes no view. Text changes replace the view model's state with a new
 * UI model built from the field's text, and clicks are dispatched by source id to save, cancel or
 * learn-more actions. Every handler does nothing while no view model is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.folder.create.CreateFolderViewModel;
import app.folder.create2.CreateFolderEvent;
import app.folder.create2.CreateFolderUiModel;
import app.ui.listeners.ClickListener;
import app.ui.listeners.TextChangeListener;

public class EditorBinding extends HeaderBaseBinding implements ClickListener.ClickHandler, TextChangeListener.TextChangeHandler {

    /**
     * Source id 5, which leads to onLearnMoreClicked.
     */
    public final View.OnClickListener startIconClickListener;
    
    /**
     * Source id 3, which leads to onSaveClicked(true).
     */
    public final View.OnClickListener titleClickListener;
    
    /**
     * Source id 4, which sends the cancel event.
     */
    public final View.OnClickListener endIconClickListener;
    
    /**
     * Source id 1; it forwards each edit to onTextChanged.
     */
    public final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged searchTextWatcher;
    
    /**
     * Source id 2, which leads to onSaveClicked(false).
     */
    public final View.OnClickListener actionClickListener;
    
    /**
     * Bits: 0x1 handler set and 0x2 bind everything; only 0x2 is tested when binding.
     */
    public long dirtyFlags = -1;
    
    public final ConstraintLayout rootLayout;

    public final TextInputEditText searchField;

    public final MaterialButton actionButton;

    public final TextView titleView;

    public final ImageView startIcon;

    public final ImageView endIcon;
    
    public EditorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots are mapped: root layout, search field, action button, title, start icon and
        // end icon at indices 0 to 5.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchField = (TextInputEditText) bindings[1];
        this.searchField.setTag(null);
        this.actionButton = (MaterialButton) bindings[2];
        this.actionButton.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.startIcon = (ImageView) bindings[4];
        this.startIcon.setTag(null);
        this.endIcon = (ImageView) bindings[5];
        this.endIcon.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.startIconClickListener = new ClickListener(this, 5);
        this.titleClickListener = new ClickListener(this, 3);
        this.endIconClickListener = new ClickListener(this, 4);
        this.searchTextWatcher = new TextChangeListener(this, 1);
        this.actionClickListener = new ClickListener(this, 2);
        synchronized(this) {
                this.dirtyFlags = 0x2L;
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

        // The watcher is passed only as the on-text-changed callback, with no before or after
        // callbacks and no attribute-changed listener.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchField, null, this.searchTextWatcher, null, null);
            this.actionButton.setOnClickListener(this.actionClickListener);
            this.titleView.setOnClickListener(this.titleClickListener);
            this.startIcon.setOnClickListener(this.endIconClickListener);
            this.endIcon.setOnClickListener(this.startIconClickListener);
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
        if (4 == variableId) {
            setHeaderHandler((CreateFolderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The stored handler is read at event time, so the 0x1 bit only marks the binding as pending.
     */
    public void setHeaderHandler(CreateFolderViewModel HeaderHandler) {
        this.headerHandler = HeaderHandler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void onTextChanged(int sourceId, CharSequence char_, int start, int before, int count) {
        // headerHandler != null
        boolean headerHandlerJavaLangObjectNull = false;
        // headerHandler
        CreateFolderViewModel headerHandler = this.headerHandler;
    
        headerHandlerJavaLangObjectNull = (headerHandler) != (null);
        if (headerHandlerJavaLangObjectNull) {
            headerHandler.getState().set(new CreateFolderUiModel(char_.toString()));
        }
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        switch(sourceId) {
            case 3: {
                // headerHandler != null
                boolean headerHandlerJavaLangObjectNull_1 = false;
                // headerHandler
                CreateFolderViewModel headerHandler_2 = this.headerHandler;
    
                headerHandlerJavaLangObjectNull_1 = (headerHandler_2) != (null);
                if (headerHandlerJavaLangObjectNull_1) {
                    headerHandler_2.onSaveClicked(true);
                }
                break;
            }
            case 4: {
                // headerHandler != null
                boolean headerHandlerJavaLangObjectNull_2 = false;
                // headerHandler
                CreateFolderViewModel headerHandler_3 = this.headerHandler;
    
                headerHandlerJavaLangObjectNull_2 = (headerHandler_3) != (null);
                if (headerHandlerJavaLangObjectNull_2) {
                    headerHandler_3.sendUIEvent(CreateFolderEvent.Cancel.INSTANCE);
                }
                break;
            }
            case 5: {
                // headerHandler != null
                boolean headerHandlerJavaLangObjectNull_3 = false;
                // headerHandler
                CreateFolderViewModel headerHandler_4 = this.headerHandler;
    
                headerHandlerJavaLangObjectNull_3 = (headerHandler_4) != (null);
                if (headerHandlerJavaLangObjectNull_3) {
                    // Each click starts a new learn-more job.
                    headerHandler_4.onLearnMoreClicked();
                }
                break;
            }
            case 2: {
                // headerHandler != null
                boolean headerHandlerJavaLangObjectNull_4 = false;
                // headerHandler
                CreateFolderViewModel headerHandler_5 = this.headerHandler;
    
                headerHandlerJavaLangObjectNull_4 = (headerHandler_5) != (null);
                if (headerHandlerJavaLangObjectNull_4) {
                    headerHandler_5.onSaveClicked(false);
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
