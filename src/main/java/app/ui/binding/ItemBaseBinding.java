/*
 * Base binding with an item, a grid event handler and a position as plain public fields; only the
 * ViewDataBinding constructor runs here, and it sets none of them.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.folder.option.model.FolderOptionItem;
import app.ui.base.GridItemEventHandler;

public abstract class ItemBaseBinding extends ViewDataBinding {
    public FolderOptionItem.FolderItem item;
    public GridItemEventHandler handler;
    public int position;

    public ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
