/*
 * Abstract data-binding base that holds the variables a grid card binds: the new-folder item, the
 * click presenter and the card's position in the grid.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.folder.option.model.FolderOptionItem;
import app.ui.base.GridItemEventHandler;

public abstract class CardBaseBinding extends ViewDataBinding {

  public FolderOptionItem.NewFolderItem itemModel;

  public GridItemEventHandler presenter;

  public int position;

  public CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
