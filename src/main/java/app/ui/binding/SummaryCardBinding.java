/*
 * Binds a folder grid card that shows two text lines from a folder item and sends taps to the
 * handler's grid-item click. setVariable stores the item, position or handler, sets the matching
 * dirty bit and requests a rebind. executeBindings takes and clears the bits under the lock and
 * refreshes the texts only when the item or a full rebind is pending. On a tap, onItemClicked
 * hands the item and position current at that moment to the handler.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.folder.option.model.FolderOptionItem;
import app.ui.base.GridItemEventHandler;
import app.ui.listeners.ClickListener;
import app.util.CoroutineUtilsKt;

public class SummaryCardBinding extends ItemBaseBinding implements ClickListener.ClickHandler {
  /**
   * Bits: 1 item, 2 position, 4 handler, 8 full rebind. The constructor replaces the initial
   * all-set value with 8.
   */
  public long dirtyFlags = -1L;

  public final MaterialCardView card;

  public final TextView firstText;

  public final TextView secondText;

  public final View.OnClickListener cardClickListener;

  public SummaryCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private SummaryCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);

    this.card = (MaterialCardView) bindings[0];
    this.card.setTag(null);

    this.firstText = (TextView) bindings[1];
    this.firstText.setTag(null);

    this.secondText = (TextView) bindings[2];
    this.secondText.setTag(null);

    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // This is the only listener, with id 1, so onItemClicked does not branch on the id.
    this.cardClickListener = new ClickListener(this, 1);

    synchronized (this) {
      this.dirtyFlags = 8L;
    }

    this.requestRebind();
  }

  @Override
  public void executeBindings() {
    final long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    String folderName = null;
    Integer folderCount = null;
    Integer itemCount = null;
    String collectionCount = null;
    FolderOptionItem.FolderItem _item = this.item;
    // Mask 9 is item (1) or full rebind (8). A null item leaves all four values null, and the
    // texts are bound with nulls.
    if ((dirtyFlags & 9L) != 0) {
      if (_item != null) {
        folderName = _item.name;
        collectionCount = _item.collectionCount;
        folderCount = _item.folderCount;
        itemCount = _item.itemCount;
      }
    }

    if ((dirtyFlags & 8L) != 0) {
      this.card.setOnClickListener(this.cardClickListener);
    }
    if ((dirtyFlags & 9L) != 0) {
      // The first line gets the folder count and name; the second gets the item count and the
      // collection count string.
      CoroutineUtilsKt.bindPrimaryText(this.firstText, folderCount, folderName);
      CoroutineUtilsKt.bindText(this.secondText, itemCount, collectionCount);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (1 == variableId) {
      this.item = (FolderOptionItem.FolderItem) variable;
      synchronized (this) {
        this.dirtyFlags |= 1L;
      }
      notifyPropertyChanged(1);
      super.requestRebind();
    } else if (3 == variableId) {
      // Position and handler only feed onItemClicked, so bits 2 and 4 request a rebind that
      // changes no view.
      this.position = (Integer) variable;
      synchronized (this) {
        this.dirtyFlags |= 2L;
      }
      notifyPropertyChanged(3);
      super.requestRebind();
    } else if (4 == variableId) {
      this.handler = (GridItemEventHandler) variable;
      synchronized (this) {
        this.dirtyFlags |= 4L;
      }
      notifyPropertyChanged(4);
      super.requestRebind();
    } else {
      // Unknown ids return false, so the caller knows the variable is not part of this layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onItemClicked(int position, View view) {
    FolderOptionItem.FolderItem Item = this.item;
    int Position = this.position;
    GridItemEventHandler Handler = this.handler;
    // handler != null
    boolean HandlerJavaLangObjectNull = false;

    // Without a handler, the tap is dropped.
    HandlerJavaLangObjectNull = (Handler) != (null);
    if (HandlerJavaLangObjectNull) {
      Handler.onGridItemClicked(Item, Position);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Back to only the full-rebind bit, so the next pass reattaches the listener and rebinds
      // both texts.
      dirtyFlags = 8L;
    }
    requestRebind();
  }
}
