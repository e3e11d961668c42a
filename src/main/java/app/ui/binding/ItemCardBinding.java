/*
 * Binds a grid card for a FolderOptionItem.NewFolderItem. executeBindings writes the item's title
 * resource into titleText and, on a full rebind, attaches one click listener to the card that
 * reports the item and its position to the GridItemEventHandler. model, position and listener are
 * inherited from SelectableItemBinding and are set through setVariable. Nothing is observed, so
 * only setVariable and invalidateAll mark work.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.ui.base.GridItemEventHandler;
import app.folder.option.model.FolderOptionItem;
import app.ui.listeners.ClickListener;

public class ItemCardBinding extends SelectableItemBinding implements ClickListener.ClickHandler {

    /**
     * Bits: 0x1 model, 0x2 position, 0x4 listener, 0x8 full rebind.
     */
    public long mDirtyFlags = -1L;
    public final MaterialCardView cardView;
    public final TextView titleText;
    public final View.OnClickListener clickListener;

    public ItemCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        // mark everything dirty and request the first bind
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FolderOptionItem.NewFolderItem model = this.model;
        long modelDirtyFlags = dirtyFlags & 0x9L;
        // The title follows the model bit or a full rebind, and a null model passes a null
        // resource to bindText. Example: dirty 0x2 gives 0x2 & 0x9 = 0, so a position change
        // leaves the text alone.
        Integer modelTitleRes = modelDirtyFlags != 0L && model != null ? model.titleRes : null;
        // The listener is attached only on a full rebind; it reads model, position and listener at
        // click time, so later setVariable calls need no re-attachment.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.cardView.setOnClickListener(this.clickListener);
        }
        if (modelDirtyFlags != 0L) {
            app.util.CoroutineUtilsKt.bindText(this.titleText, modelTitleRes, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 1, 3 and 4 set model, position and listener. position is unboxed, so a null Integer
        // throws. Other ids return false.
        boolean variableSet = true;
        if (1 == variableId) {
            this.model = (FolderOptionItem.NewFolderItem) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else if (3 == variableId) {
            this.position = (Integer) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        } else if (4 == variableId) {
            this.listener = (GridItemEventHandler) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        // The card is the only click source, so sourceId is not checked.
        FolderOptionItem.NewFolderItem model = this.model;
        int position = this.position;
        GridItemEventHandler listener = this.listener;
        if (listener != null) {
            listener.onGridHeaderClicked(model, position);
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there are no field changes to track.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
