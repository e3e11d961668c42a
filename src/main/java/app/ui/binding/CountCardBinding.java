/*
 * Binds a grid card that shows a title taken from a new-folder item and forwards card taps to the
 * presenter. setVariable stores each variable, marks its dirty bit and requests a rebind.
 * executeBindings later reads and clears the bits under the object lock and touches only the views
 * whose bits are set. A tap reaches onItemClicked, which passes the item and position bound at
 * that moment to the presenter's header-click handler.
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

public class CountCardBinding extends CardBaseBinding implements ClickListener.ClickHandler {
  /**
   * Bits: 1 item model, 2 position, 4 presenter, 8 full rebind. The field starts with every bit
   * set until the constructor narrows it to 8.
   */
  public long dirtyFlags = -1L;

  public final MaterialCardView card;

  public final TextView countText;

  public final View.OnClickListener cardClickListener;

  public CountCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private CountCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);

    this.card = (MaterialCardView) bindings[0];
    this.card.setTag(null);

    this.countText = (TextView) bindings[1];
    this.countText.setTag(null);

    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Listener id 1 is the only one, so onItemClicked does not branch on the id.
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

    Integer title = null;
    FolderOptionItem.NewFolderItem _itemModel = this.itemModel;
    // Mask 9 is item model (1) or full rebind (8). After setVariable(1, item) the flags are 1, and
    // 1 & 9 = 1, so the title is rebound while the listener is not attached again.
    if ((dirtyFlags & 9L) != 0) {
      if (_itemModel != null) {
        title = _itemModel.titleRes;
      }
    }

    // The listener is fixed for the binding's life, so it is attached only on a full rebind.
    if ((dirtyFlags & 8L) != 0) {
      this.card.setOnClickListener(this.cardClickListener);
    }
    if ((dirtyFlags & 9L) != 0) {
      CoroutineUtilsKt.bindText(this.countText, title, null);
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
      this.itemModel = (FolderOptionItem.NewFolderItem) variable;
      synchronized (this) {
        this.dirtyFlags |= 1L;
      }
      notifyPropertyChanged(1);
      super.requestRebind();
    } else if (3 == variableId) {
      // Position and presenter set no view; they are read only when the card is tapped, so bits 2
      // and 4 fall outside both masks.
      this.position = (Integer) variable;
      synchronized (this) {
        this.dirtyFlags |= 2L;
      }
      notifyPropertyChanged(3);
      super.requestRebind();
    } else if (4 == variableId) {
      this.presenter = (GridItemEventHandler) variable;
      synchronized (this) {
        this.dirtyFlags |= 4L;
      }
      notifyPropertyChanged(4);
      super.requestRebind();
    } else {
      // Returning false tells the caller this layout has no variable with that id.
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
    // The id and view arguments are ignored. Nothing happens if no presenter has been set.
    FolderOptionItem.NewFolderItem ItemModel = this.itemModel;
    int Position = this.position;
    GridItemEventHandler Presenter = this.presenter;
    // presenter != null
    boolean PresenterJavaLangObjectNull = false;

    PresenterJavaLangObjectNull = (Presenter) != (null);
    if (PresenterJavaLangObjectNull) {
      Presenter.onGridHeaderClicked(ItemModel, Position);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 8L;
    }
    requestRebind();
  }
}
