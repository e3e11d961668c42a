/*
 * Binds one editor row: a card shows the item's name and count texts, a card click sends a
 * DocumentEntry and an image click sends a CategoryEntry, both through the view model's
 * sendUIEvent. Setters mark changed inputs in mDirtyFlags and request a rebind. executeBindings
 * takes and clears the bits under the lock and updates only what those bits reach. The view model
 * affects no view, so it is read only when a click arrives.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.base.BaseEventViewModel;
import app.main.folder.FolderViewModel;
import app.folder.model.FolderItem;
import app.folder.model.HomeEntry;
import app.ui.listeners.ClickListener;

import com.google.android.material.card.MaterialCardView;

public class EditorItemBinding extends AbstractEditorBinding implements ClickListener.ClickHandler {

    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): item
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    public final MaterialCardView mboundView0;
    public final TextView mboundView1;
    public final TextView mboundView2;
    public final ImageView mboundView3;
    public final View.OnClickListener mCallback62;
    public final View.OnClickListener mCallback61;

    public EditorItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four bound views are mapped and no view ids are passed, so objects[0] to objects[3] are
        // the card, two text views and the image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private EditorItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0);
        mboundView0 = (MaterialCardView) objects[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) objects[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) objects[2];
        mboundView2.setTag(null);
        mboundView3 = (ImageView) objects[3];
        mboundView3.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Each ClickListener carries an index that onItemClicked switches on: 1 for the card, 2
        // for the image.
        mCallback62 = new ClickListener(this, 2);
        mCallback61 = new ClickListener(this, 1);
        synchronized (this) {
            // The 0x8 full-bind bit makes the first pass set both texts and both listeners.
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
        // Ids 1 and 4 store the value, set its bit and request a rebind; id 3 only casts and
        // unboxes the value yet still returns true; any other id returns false.
        boolean variableSet = true;
        // variable ids: 1 item, 3 position, 4 viewModel
        if (1 == variableId) {
            this.mItem = (FolderItem.ItemFolder) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else if (3 == variableId) {
            // the position is accepted but not bound
            ((java.lang.Integer) variable).intValue();
        }
        else if (4 == variableId) {
            mViewModel = (FolderViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(4);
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
        java.lang.String itemCollectionCount = null;
        java.lang.Integer itemCountTitle = null;
        java.lang.Integer itemNameTitleRes = null;
        java.lang.String itemName = null;
        FolderItem.ItemFolder item = mItem;

        // Mask 9 covers the item bit 0x1 and the full-bind bit 0x8; a view model change alone
        // gives 0x4 & 9 = 0 and leaves the texts as they are.
        if ((dirtyFlags & 9) != 0) {

            if (item != null) {
                // read item.collectionCount
                itemCollectionCount = item.collectionCount;
                // read item.countTitle
                itemCountTitle = item.countTitle;
                // read item.nameTitleRes
                itemNameTitleRes = item.nameTitleRes;
                // read item.name
                itemName = item.name;
            }
        }
        if ((dirtyFlags & 8) != 0) {
            // Card and image get separate listeners so onItemClicked can tell them apart by index.
            this.mboundView0.setOnClickListener(mCallback61);
            this.mboundView3.setOnClickListener(mCallback62);
        }
        if ((dirtyFlags & 9) != 0) {
            app.util.CoroutineUtilsKt.bindPrimaryText(this.mboundView1, itemNameTitleRes, itemName);
            app.util.CoroutineUtilsKt.bindText(this.mboundView2, itemCountTitle, itemCollectionCount);
        }
    }

    @Override
    public final void onItemClicked(int index, View view) {
        // localize variables for thread safety
        // item
        FolderItem.ItemFolder item = mItem;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        BaseEventViewModel viewModel = mViewModel;

        // Without a view model neither click sends an event; both entries read item.id and
        // item.name from the item held at click time.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        switch(index) {
            case 1: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.sendUIEvent(new HomeEntry.DocumentEntry(
                        item.id,
                        2,
                        item.name));
                }
                break;
            }
            case 2: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.sendUIEvent(new HomeEntry.CategoryEntry(item.name, "ic_folder",
                        item.id, 1));
                }
                break;
            }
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
            // Resetting to 0x8 alone is enough, because the full-bind bit passes both masks in
            // executeBindings.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }
}
