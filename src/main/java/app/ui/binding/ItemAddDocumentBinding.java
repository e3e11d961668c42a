/*
 * Binds the "add" tile of a media list, a card that shows no data and only forwards taps. The
 * adapter supplies the item (id 1), the position (id 3) and the handler (id 4) through
 * setVariable, and each sets its own dirty bit. executeBindings acts only on the first-bind bit,
 * attaching the card's click listener. onItemClicked reads whatever item, position and handler are
 * stored at the moment of the tap.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.collection.ui.state.Document;
import app.ui.base.ListItemEventHandler;
import app.ui.listeners.ClickListener;

/**
 * item_add_document: the "add" tile at the end of a document's media list (Document.UrlDocument).
 * One slot, the card; a tap passes the item and its position to the handler's onItemClicked.
 */
public class ItemAddDocumentBinding extends ViewDataBinding implements ClickListener.ClickHandler {

    // Bits: 0x1 item, 0x2 position, 0x4 handler, 0x8 first bind.
    public long mDirtyFlags = -1L;
    public final MaterialCardView cardView;
    public final View.OnClickListener clickListener;
    public Document.UrlDocument item;
    public int position;
    public ListItemEventHandler handler;

    public ItemAddDocumentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There is a single slot: the card, which is also the root view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemAddDocumentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // Source id 1 is the only click source, and onItemClicked does not branch on it.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces earlier bits, so after this only the first-bind bit is pending.
            mDirtyFlags = 0x8L;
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
        if (1 == variableId) {
            this.item = (Document.UrlDocument) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
        } else if (3 == variableId) {
            // The value must be a non-null Integer, because it is unboxed into an int and a null
            // would throw NullPointerException.
            this.position = (Integer) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
        } else if (4 == variableId) {
            this.handler = (ListItemEventHandler) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
        } else {
            return false;
        }
        // The accepted id is announced so that observers of this binding learn which variable
        // changed.
        notifyPropertyChanged(variableId);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Changes to the item, position or handler alter nothing on screen, since the tile shows
        // none of them; only the first-bind bit attaches the listener.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.cardView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        ListItemEventHandler handler = this.handler;
        // A tap is dropped unless both the handler and the item are set. A position that was never
        // set is passed as 0.
        if (handler != null && this.item != null) {
            handler.onItemClicked(this.item, this.position);
        }
    }
}
