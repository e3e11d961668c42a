/*
 * Base binding holding a folder option item, a grid click handler and the item's position;
 * CardItemBinding writes them in setVariable and reads them on click.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.folder.option.model.FolderOptionItem;
import app.ui.base.GridItemEventHandler;

public abstract class CardItemBaseBinding extends ViewDataBinding {
    public FolderOptionItem.FolderItem mItem;
    public GridItemEventHandler mHandler;
    public int mPosition;

    public CardItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
