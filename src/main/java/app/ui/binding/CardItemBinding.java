/*
 * Binds one folder card: two text views show the item's counts and name, and a click on the card
 * goes to the grid handler with the item and its position. Setters record which inputs changed as
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and touches only the views those bits affect. The handler and position are shown
 * in no view, so they are read only at click time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.folder.option.model.FolderOptionItem;
import app.ui.base.GridItemEventHandler;
import app.ui.listeners.ClickListener;

import com.google.android.material.card.MaterialCardView;

public class CardItemBinding extends CardItemBaseBinding implements ClickListener.ClickHandler {

    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): handler
        flag 3 (0x8L): null
    flag mapping end*/
    public final MaterialCardView mboundView0;
    public final TextView mboundView1;
    public final TextView mboundView2;
    public final View.OnClickListener mCallback60;

    public CardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the three bound views of the root into an array ordered by binding
        // index, which the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private CardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0);
        mboundView0 = (MaterialCardView) objects[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) objects[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) objects[2];
        mboundView2.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil find the existing binding from
        // the view instead of creating another.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        mCallback60 = new ClickListener(this, 1);
        synchronized (this) {
            // Bit 0x8 marks a full first bind, so the first executeBindings fills the texts and
            // attaches the click listener; it replaces the -1 set by the field initializer.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable ids: 1 item, 3 position, 4 handler
        if (1 == variableId) {
            this.mItem = (FolderOptionItem.FolderItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else if (4 == variableId) {
            this.mHandler = (GridItemEventHandler) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        }
        else if (3 == variableId) {
            this.mPosition = (java.lang.Integer) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer itemFolderCountValueOf = null;
        java.lang.String itemCollectionCount = null;
        java.lang.Integer itemItemCount = null;
        java.lang.String itemName = null;
        FolderOptionItem.FolderItem item = mItem;

        // Mask 9 is the item bit (0x1) or the full-bind bit (0x8); a change to only position and
        // handler gives 0x6 & 9 = 0 and skips the text work.
        if ((dirtyFlags & 9) != 0) {

            if (item != null) {
                // read item.collectionCount
                itemCollectionCount = item.collectionCount;
                // read item.itemCount
                itemItemCount = item.itemCount;
                // read item.folderCount
                itemFolderCountValueOf = item.folderCount;
                // read item.name
                itemName = item.name;
            }
        }
        // The listener is attached only on a full bind, because the callback reads the current
        // fields when the click happens.
        if ((dirtyFlags & 8) != 0) {
            this.mboundView0.setOnClickListener(mCallback60);
        }
        if ((dirtyFlags & 9) != 0) {
            app.util.CoroutineUtilsKt.bindPrimaryText(this.mboundView1, itemFolderCountValueOf, itemName);
            app.util.CoroutineUtilsKt.bindText(this.mboundView2, itemItemCount, itemCollectionCount);
        }
    }

    @Override
    public final void onItemClicked(int index, View view) {
        // localize variables for thread safety
        // item
        FolderOptionItem.FolderItem item = mItem;
        // position
        int position = mPosition;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        GridItemEventHandler handler = mHandler;

        // With no handler set, a click does nothing; the item may still be null and is passed
        // through as it is.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            handler.onGridItemClicked(item, position);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting exactly 0x8 rather than OR-ing is enough, because the full-bind bit passes
            // both masks in executeBindings.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }
}
