/*
 * Binds one documentation log row and routes its two tap targets to a DocumentViewModel. The
 * adapter sets the item (id 1), the position (id 3) and the view model (id 4), and each sets a
 * dirty bit. executeBindings writes the name, count and quoted type when the item changes or on
 * the first pass, and it attaches both listeners only on the first pass. onItemClicked tells the
 * card from the options icon by source id, and it does nothing until both the item and the view
 * model are present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.ui.document.DocumentViewModel;
import app.ui.document.model.DocumentListItem;
import app.ui.document.model.FolderListItem;
import app.ui.listeners.ClickListener;

/**
 * item_document: a documentation log in a folder's list (DocumentListItem.DocumentItem). Card 0,
 * name 1, count 2, description 3, options icon 4. A tap on the card opens the log for editing
 * (FolderListItem.FolderItem), the options icon opens its action sheet (FolderListItem.HeaderItem,
 * action type 2 = document); DocumentFragment handles both.
 */
public class ItemDocumentBinding extends ViewDataBinding implements ClickListener.ClickHandler {

    // Bits: 0x1 item, 0x2 position, 0x4 viewModel, 0x8 first bind.
    public long mDirtyFlags = -1L;
    public final MaterialCardView cardView;
    public final TextView nameText;
    public final TextView countText;
    public final TextView descriptionText;
    public final ImageView optionsIcon;
    public final View.OnClickListener cardListener;
    public final View.OnClickListener optionsListener;
    public DocumentListItem.DocumentItem item;
    public int position;
    public DocumentViewModel viewModel;

    public ItemDocumentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots are collected, and they are cast by the index order given in the class
        // comment.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private ItemDocumentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.countText = (TextView) bindings[2];
        this.countText.setTag(null);
        this.descriptionText = (TextView) bindings[3];
        this.descriptionText.setTag(null);
        this.optionsIcon = (ImageView) bindings[4];
        this.optionsIcon.setTag(null);
        setRootTag(root);
        // Two listeners share one handler; source ids 1 (card) and 2 (options icon) are how
        // onItemClicked tells them apart.
        this.cardListener = new ClickListener(this, 1);
        this.optionsListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops any earlier bits in favour of the first-bind bit alone.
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
            this.item = (DocumentListItem.DocumentItem) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
        } else if (3 == variableId) {
            // The position is unboxed, so it must be a non-null Integer.
            this.position = (Integer) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
        } else if (4 == variableId) {
            this.viewModel = (DocumentViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
        } else {
            return false;
        }
        // The changed id is announced, and a rebind is scheduled whichever variable was set.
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
        DocumentListItem.DocumentItem item = this.item;
        // Mask 0x9 means the item changed or this is the first pass. A null item leaves the texts
        // as they were, and a view model change (0x4) alone rewrites nothing.
        if ((dirtyFlags & 0x9L) != 0L && item != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, item.name);
            // bindText builds the count label from the countTitle and collectionCount values.
            app.util.CoroutineUtilsKt.bindText(this.countText, item.countTitle, item.collectionCount);
            // The type of the log, quoted (description holds its icon name).
            app.util.CoroutineUtilsKt.bindText(this.descriptionText, item.quoteResId, item.quote);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // Both listeners are attached together, only on a pass that carries the first-bind bit
            // 0x8.
            this.cardView.setOnClickListener(this.cardListener);
            this.optionsIcon.setOnClickListener(this.optionsListener);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        DocumentListItem.DocumentItem item = this.item;
        DocumentViewModel viewModel = this.viewModel;
        // A row whose item or view model is missing ignores both tap targets.
        if (viewModel == null || item == null) {
            return;
        }
        // Any source id other than 1 is handled as the options icon, which is id 2 here.
        if (sourceId == 1) {
            // item.quote holds the log's type title; the view model looks the type up first.
            viewModel.openDocument(item.quote, item.id);
        } else {
            // The header item carries the log's name, the icon name "ic_document", the log id and
            // action type 2, which marks a document for the action sheet.
            viewModel.sendUIEvent(new FolderListItem.HeaderItem(item.name, "ic_document", item.id, 2));
        }
    }
}
