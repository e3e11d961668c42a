/*
 * Binds one tile of the type picker and decides on tap what picking the type means. The adapter
 * sets the item (id 1), the position (id 3) and the view model (id 4) through setVariable.
 * executeBindings draws the icon by the type's image name and writes its title when the item
 * changes or on the first pass. onItemClicked reads the view model's step and the current value of
 * events4 to choose between returning the type with Select and creating a new log with Create.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.evidence.folder.DocumentTypeUIModel;
import app.evidence.folder.FolderAction;
import app.evidence.type.EvidenceTypeViewModel;
import app.ui.listeners.ClickListener;
import org.belbezo.evc.android.models.EvidenceItemType;

/**
 * item_document_type: a document type tile of the type picker (EvidenceItemType). Card 0, icon 1
 * (drawable by the type's imageName), title 2. A tap picks the type: step 2 returns it to the
 * screen that asked (FolderAction.Select), otherwise a new log of that type is created in the
 * picker's folder (FolderAction.Create).
 */
public class ItemDocumentTypeBinding extends ViewDataBinding implements ClickListener.ClickHandler {

    // Bits: 0x1 item, 0x2 position, 0x4 viewModel, 0x8 first bind.
    public long mDirtyFlags = -1L;
    public final MaterialCardView cardView;
    public final ImageView iconView;
    public final TextView titleText;
    public final View.OnClickListener clickListener;
    public EvidenceItemType item;
    public int position;
    public EvidenceTypeViewModel viewModel;

    public ItemDocumentTypeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots are collected, and the constructor casts them in order: card, icon, title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemDocumentTypeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        // The card is the only click source, so id 1 is not checked in onItemClicked.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment leaves only the first-bind bit pending and discards anything set before.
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
            this.item = (EvidenceItemType) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
        } else if (3 == variableId) {
            // The position is unboxed into an int, so it must be a non-null Integer.
            this.position = (Integer) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
        } else if (4 == variableId) {
            this.viewModel = (EvidenceTypeViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
        } else {
            return false;
        }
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
        EvidenceItemType item = this.item;
        // Mask 0x9 means the item changed or this is the first pass. A null item leaves the icon
        // and title untouched.
        if ((dirtyFlags & 0x9L) != 0L && item != null) {
            // The icon is resolved from the type's image name rather than from a resource id.
            app.common.BindingAdaptersKt.setImageByName(this.iconView, item.getImageName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, item.getTitle());
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // The listener is attached only when the first-bind bit is set.
            this.cardView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        EvidenceItemType item = this.item;
        EvidenceTypeViewModel viewModel = this.viewModel;
        // Taps are dropped until both the item and the view model are set.
        if (viewModel == null || item == null) {
            return;
        }
        // The current value of events4 is the folder that the picker works in; null means there is
        // no folder.
        DocumentTypeUIModel folder = viewModel.events4.getValue();
        // When step is 2, Select is sent even if a folder is known. When step is any other value
        // and a folder is present, for example one named "Work" with id "f1", Create is sent with
        // the type, "Work" and "f1".
        if (viewModel.step == 2 || folder == null) {
            viewModel.sendUIEvent(new FolderAction.Select(item));
        } else {
            viewModel.sendUIEvent(new FolderAction.Create(item, folder.folderName, folder.folderId));
        }
    }
}
