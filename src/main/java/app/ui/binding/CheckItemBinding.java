/*
 * Binds one selectable image document row: the row and the check icon each get a click listener,
 * the icon's visibility follows the document's local flag, and its drawable follows the selection
 * flag. Setters record dirty bits under the object's lock and ask for a rebind. executeBindings
 * takes and clears those bits, then updates only the views the bits cover. The document is
 * registered as observed field 0, so its property changes also set bits, and clicks are routed by
 * source id to the list-item event handler together with the current document and page index.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import org.belbezo.evc.android.dev.R;

import app.ui.base.ListItemEventHandler;
import app.collection.ui.state.Document;
import app.ui.listeners.ClickListener;

public class CheckItemBinding extends CollectionBaseBinding implements ClickListener.ClickHandler {

    /**
     * Source id 1; row clicks reach onItemClicked through this listener and go to the handler's
     * item callback.
     */
    public final View.OnClickListener rowClickListener;
    
    /**
     * Source id 2; icon clicks go to the handler's header callback instead of its item callback.
     */
    public final View.OnClickListener iconClickListener;
    
    /**
     * Pending-change bits: 0x1 document replaced or all its properties changed, 0x2 page index,
     * 0x4 event handler, 0x8 selection changed, 0x10 bind everything. The constructor overwrites
     * the initial -1 with 0x10.
     */
    public long dirtyFlags = -1;
    
    public final MaterialCardView cardView;
    
    public final RelativeLayout contentLayout;
    
    public final ImageView checkIcon;
    
    public CheckItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Three slots are mapped; indices 0 to 2 are the card, the content layout and the check
        // icon, and each tag used for mapping is cleared once its view is found.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.checkIcon = (ImageView) bindings[2];
        this.checkIcon.setTag(null);
        // Storing this binding on the root lets the data-binding library find it again from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.iconClickListener = new ClickListener(this, 2);
        this.rowClickListener = new ClickListener(this, 1);
        // 0x10 forces the first executeBindings to attach the listeners and compute every value.
        synchronized(this) {
                this.dirtyFlags = 0x10L;
        }
        this.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        // The bits are copied and cleared in one locked step, so a change that arrives during
        // binding sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable checkIconDrawable = null;
        Document.ImageDocument viewModel = this.actionHandler;
        boolean viewModelIsLocal = false;
        boolean viewModelSelected = false;
    
        // 0x19 covers a full rebind, a new document and a selection change. For example, a
        // selection change sets only 0x8, so this block runs but the visibility block (mask 0x11)
        // does not. A null document leaves selected false, which picks the unchecked drawable.
        if ((dirtyFlags & 0x19L) != 0) {
        
                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelSelected = viewModel.isSelected;
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelSelected) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read viewModel.selected ? R.drawable.ic_checkbox : R.drawable.ic_unchecked
                    checkIconDrawable = viewModelSelected ? AppCompatResources.getDrawable(this.checkIcon.getContext(),
                        R.drawable.ic_checkbox) : AppCompatResources.getDrawable(this.checkIcon.getContext(),
                        R.drawable.ic_unchecked);
            
        }
        // The local flag is reread only on a full rebind or a new document, not on a selection
        // change; a null document leaves it false.
        if ((dirtyFlags & 0x11L) != 0) {
        
                    if (viewModel != null) {
                        // read viewModel.local
                        viewModelIsLocal = viewModel.isLocal;
                    }
        }
        // The listeners never change, so they are attached only on the full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.contentLayout.setOnClickListener(this.rowClickListener);
            this.checkIcon.setOnClickListener(this.iconClickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            app.util.CoroutineUtilsKt.setVisible(this.checkIcon, viewModelIsLocal);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.checkIcon.setImageDrawable(checkIconDrawable);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits are checked.
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the document registered in setActionHandler; any other id is not
        // observed.
        switch (localFieldId) {
            case 0 :
                return onChangeActionHandler((Document) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the library the change matters and a rebind should follow; any other
     * property id is ignored and causes no rebind.
     */
    private boolean onChangeActionHandler(Document ActionHandler, int fieldId) {
        // field 0 stands for every property, field 2 for the selection state
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActionHandler((Document.ImageDocument) variable);
        }
        else if (3 == variableId) {
            setPageIndex((Integer) variable);
        }
        else if (4 == variableId) {
            setUserSession((ListItemEventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActionHandler(Document.ImageDocument ActionHandler) {
        // Registering as local field 0 moves observation from the previous document to this one,
        // so onFieldChange fires for changes to the new document.
        updateRegistration(0, ActionHandler);
        this.actionHandler = ActionHandler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The page index drives no view; it is read only when a click is dispatched.
     */
    public void setPageIndex(Integer PageIndex) {
        this.pageIndex = PageIndex;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * The handler is read only at click time, so setting it changes no view.
     */
    public void setUserSession(ListItemEventHandler UserSession) {
        this.userSession = UserSession;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    
    @Override
    public final void onItemClicked(int sourceId, View view) {
        switch(sourceId) {
            // Icon click: the document is cast back to ImageDocument for the header callback.
            case 2: {
                // actionHandler
                Document actionHandler = this.actionHandler;
                // pageIndex
                int pageIndex = this.pageIndex;
                // userSession
                ListItemEventHandler userSession = this.userSession;
                // userSession != null
                boolean userSessionJavaLangObjectNull = false;
    
                userSessionJavaLangObjectNull = (userSession) != (null);
                if (userSessionJavaLangObjectNull) {
                    userSession.onHeaderClicked((Document.ImageDocument) actionHandler, pageIndex);
                }
                break;
            }
            // Row click: the document is passed as the general Document type.
            case 1: {
                // actionHandler
                Document actionHandler_1 = this.actionHandler;
                // pageIndex
                int pageIndex_1 = this.pageIndex;
                // userSession
                ListItemEventHandler userSession_1 = this.userSession;
                // userSession != null
                boolean userSessionJavaLangObjectNull_1 = false;
    
                userSessionJavaLangObjectNull_1 = (userSession_1) != (null);
                if (userSessionJavaLangObjectNull_1) {
                    userSession_1.onItemClicked(actionHandler_1, pageIndex_1);
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
